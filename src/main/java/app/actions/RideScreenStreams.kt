/*
 * Names each ride-screen stream by a one-line forward to a helper in app.di5, so RideViewModel can
 * use those helpers under its own names. Each stream function adapts its receiver only as far as
 * the helper needs: by a cast, by an ofType filter, or not at all. Each send function either
 * pushes a fixed action into the Consumer or hands the Consumer to a sender helper. Nothing here
 * keeps state, and each call builds a new chain on the caller's stream.
 */
package app.actions

import app.display.RatingArgs
import app.display.TicketSource
import app.display.TripDetails
import app.di5.DetailsMode
import app.di5.DirectTransport
import app.di5.RideEditAction
import app.di5.StationClickReducer
import app.di5.acceptDefault
import app.di5.contentStream
import app.di5.distinctActiveState
import app.di5.distinctActiveStates
import app.di5.distinctNotFollowed
import app.di5.distinctOptionals
import app.di5.emitPlaceholder
import app.di5.emitRefresh
import app.di5.emptyStream
import app.di5.filterEvents
import app.di5.filterSceneChanges
import app.di5.filterSolroLio
import app.di5.firstStation
import app.di5.footerStates
import app.di5.mapArrivalEvents
import app.di5.mapBadges
import app.di5.mapRideEvents
import app.di5.mapRoutes
import app.di5.mapStationClicks
import app.di5.mapStatus
import app.di5.sceneUpdates
import app.di5.sendFollowMe
import app.di5.sendUnfollowMe
import app.di5.textStream
import app.di5.toTripItems
import app.itinerary.Hop
import app.model.CancellationNote
import app.model.ContentItem
import app.model.RideState
import app.model.Scene
import app.ride.view.RideItemContext
import app.text.TextRef
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import util.NoInstances

/*
 * The ride screen's streams and changes under the names RideViewModel gives them, each one of the
 * ride mappers of app.di5 with the same receiver: the ride items (scenes and route targets), the
 * ride states, the ride item contexts, and the ride knot's changes.
 */

// The ride items.
fun Observable<Scene>.mapRightAction(): Observable<Scene.Details> = cast(Any::class.java).filterSolroLio()

fun Observable<Scene>.mapTitle(): Observable<String> = textStream()

fun Observable<Scene>.mapFooter(): Observable<Unit> = filterEvents()

/**
 * ofType drops every scene that is not a Scene.Ticket, so the other kinds of scene produce no item
 * here.
 */
fun Observable<Scene>.mapPrimaryText(): Observable<TicketSource> = ofType(Scene.Ticket::class.java).mapRoutes()

/**
 * Every scene is an Any, so this cast never fails. It only widens the declared element type so the
 * mapArrivalEvents property applies; mapNavigator and mapSubject use the same cast.
 */
fun Observable<Scene>.mapCaption(): Observable<Unit> = cast(Any::class.java).mapArrivalEvents

fun Observable<Scene>.mapNavigator(): Observable<Unit> = cast(Any::class.java).mapRideEvents

/**
 * This is the only function here that returns a Single, so a subscriber gets one value or an error
 * rather than a stream.
 */
fun Observable<Scene>.mapLabel(): Single<RatingArgs> = firstStation()

fun Observable<Scene>.mapSubject(): Observable<Any> = cast(Any::class.java).emptyStream

// The ride states.
fun Observable<RideState>.mapSubtitle(): Observable<Optional<TextRef>> = distinctOptionals()

fun Observable<RideState>.mapIcon(): Observable<DetailsMode> = footerStates()

fun Observable<RideState>.mapBadge(): Observable<Optional<CancellationNote>> = mapBadges()

fun Observable<RideState>.mapActionLabel(): Observable<Boolean> = distinctNotFollowed()

fun Observable<RideState>.mapMessage(): Observable<NoInstances> = sceneUpdates()

fun Observable<RideState>.mapDescription(): Observable<VehiclePosition> = distinctActiveStates()

// The ride item contexts.
fun Observable<RideItemContext>.mapHint(): Observable<TextRef> = mapStatus()

fun Observable<RideItemContext>.mapFootnote(): Observable<ContentItem> = contentStream()

fun Observable<RideItemContext>.mapBottomAction(): Observable<Boolean> = distinctActiveState

fun Observable<RideItemContext>.mapSearchHint(): Observable<Boolean> = filterSceneChanges()

fun Observable<RideItemContext>.mapSummary(): Observable<List<Hop>> = toTripItems()

fun Observable<RideItemContext>.mapTooltip(): Observable<Pair<TripDetails, Boolean>> = mapStationClicks()

// The ride knot's changes.
fun Consumer<Any>.sendClearHeader() {
    // The action pushed is the DirectTransport object itself.
    accept(DirectTransport)
}

fun Consumer<Any>.sendRefreshContent() {
    emitRefresh()
}

fun Consumer<Any>.sendDismissTooltip() {
    emitPlaceholder()
}

fun Consumer<Any>.sendResume() {
    acceptDefault()
}

fun Consumer<Any>.sendOpenDetails() {
    // Opening details sends the EditPassengers action.
    accept(RideEditAction.EditPassengers)
}

fun Consumer<Any>.sendStart() {
    sendFollowMe()
}

fun Consumer<Any>.sendStop() {
    sendUnfollowMe()
}

fun Consumer<Any>.sendStationClicked(stationId: String) {
    // The station id is passed on unchanged inside StationClicked.
    accept(StationClickReducer.StationAction.StationClicked(stationId))
}
