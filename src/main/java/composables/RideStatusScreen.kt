package composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import app.di5.RideUnlockState
import app.display.Passenger
import app.itinerary.Hop
import app.map.MapTrack
import app.map.MarkerInfo
import app.model.ContentItem
import app.ride.view.RideStatusEvent
import app.text.TextRef
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import mapupdate.ActionMapUpdate
import ride.status.composables.RideStatusContent
import rideui.RideCardState

/**
 * The ride status screen as RideStatusFragment feeds it: shown by [RideStatusContent]. While
 * [isLoading], the title (the no-active-ride text) stands in the loading sheet. The cancel option
 * lives in the navigation menu, so the menu button shows when the ride can be cancelled.
 * [bottomSheet] is the door unlock state. [passengers], [notices] and [showTicketButton] have no
 * place in RideStatusContent (the card state already tells whether the ticket button shows).
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
@Composable
fun RideStatusScreen(
    rideTitle: TextRef?,
    statusText: TextRef,
    cardState: RideCardState,
    stops: ImmutableList<Hop>,
    contentItem: ContentItem,
    canCancel: Boolean,
    canShare: Boolean,
    canEditPassengers: Boolean,
    showTicketButton: Boolean,
    isLoading: Boolean,
    passengers: ImmutableList<Passenger>,
    notices: ImmutableList<TextRef>,
    bottomSheet: RideUnlockState?,
    vehiclePositions: Observable<Pair<VehiclePosition, Boolean>>,
    vehicleLocation: LatLng?,
    highlightedRoute: List<MapTrack>?,
    mapUpdates: Observable<ActionMapUpdate>,
    onEvent: (RideStatusEvent) -> Unit,
) {
    val vehiclePosition by vehiclePositions.subscribeAsState(null)
    RideStatusContent(
        loadingText = if (isLoading) rideTitle ?: statusText else null,
        headerText = statusText,
        footerContent = cardState,
        itineraryHops = stops,
        highlightContent = contentItem,
        drawCurrentPosition = vehicleLocation != null,
        showNavMenu = canCancel,
        showBack = true,
        showShare = canShare,
        showEditPassengers = canEditPassengers,
        markersInfo = persistentListOf<MarkerInfo>(),
        tracks = highlightedRoute.orEmpty().toImmutableList(),
        unlockState = bottomSheet,
        actionMapUpdate = mapUpdates,
        currentLocation = vehicleLocation,
        vehiclePosition = vehiclePosition,
        errors = Observable.never(),
        onClick = onEvent,
    )
}
