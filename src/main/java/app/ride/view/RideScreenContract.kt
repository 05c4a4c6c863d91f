/*
 * Declares the streams a ride screen subscribes to and the calls through which it reports its
 * lifecycle and taps back. An implementor must supply every stream, and every method returns
 * nothing, so any result reaches the screen only through the streams.
 */
package app.ride.view

import app.display.RatingArgs
import app.display.TicketSource
import app.display.TripDetails
import app.di5.DetailsMode
import app.itinerary.Hop
import app.map.MapTrack
import app.map.MarkerInfo
import app.model.CancellationNote
import app.model.ContentItem
import app.model.Scene
import app.text.TextRef
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import util.NoInstances

/**
 * What RideViewModel gives the ride screen beyond the handlers it forwards: the streams of the
 * ride mappers (see app.actions) and the screen's lifecycle and clicks, sent to the ride knot.
 */
interface RideScreenContract {
    val notHistoricalStates: Observable<Boolean>
    val leftAction: Observable<Scene>
    val rightAction: Observable<Scene.Details>
    val title: Observable<String>
    /**
     * A Completable signals only completion or an error, never a value.
     */
    val pageConfig: Completable
    /**
     * Optional marks absence here because RxJava 3 streams cannot emit null; subtitle and badge
     * both use Optional.empty() for none.
     */
    val subtitle: Observable<Optional<TextRef>>
    val icon: Observable<DetailsMode>
    val badge: Observable<Optional<CancellationNote>>
    /**
     * Unit streams tell only that something happened and carry no data.
     */
    val footer: Observable<Unit>
    val actionLabel: Observable<Boolean>
    val message: Observable<NoInstances>
    val hint: Observable<TextRef>
    val primaryText: Observable<TicketSource>
    val footnote: Observable<ContentItem>
    val bottomAction: Observable<Boolean>
    val caption: Observable<Unit>
    val navigator: Observable<Unit>
    val tooltip: Observable<Pair<TripDetails, Boolean>>
    val statusText: Observable<List<MapTrack>>
    val description: Observable<VehiclePosition>
    val mapMarkers: Observable<List<List<MarkerInfo>>>
    val searchHint: Observable<Boolean>
    /**
     * A Single gives exactly one value or an error, then ends.
     */
    val label: Single<RatingArgs>
    val subject: Observable<Any>
    val summary: Observable<List<Hop>>

    fun clearHeader()

    fun refreshContent()

    fun dismissTooltip()

    fun closeDetails()

    fun onResume()

    fun openDetails()

    fun onStart()

    fun onStop()

    fun onStationClicked(stationId: String)
}
