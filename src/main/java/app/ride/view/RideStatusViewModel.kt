package app.ride.view

import android.net.Uri
import app.actions.ShowTippingHandler
import app.actions.TicketPurchaseDialogActionsHandler
import app.di5.NavigateToStationDetailsSignal
import app.di5.RideEditAction
import app.di5.RideUnlockState
import app.di5.RouteRequest
import app.di5.ShuttleReducerFeature
import app.di5.StationClickReducer
import app.di5.TicketDataRequested
import app.di5.contentStream
import app.di5.distinctOptionals
import app.di5.filterSceneChanges
import app.di5.footerStates
import app.di5.mapBadges
import app.di5.mapStatus
import app.di5.sendFollowMe
import app.di5.sendUnfollowMe
import app.di5.toTripItems
import app.destination.Stations
import app.display.Passenger
import app.display.RideStatus
import app.display.TicketSource
import app.itinerary.Hop
import app.map.MapTrack
import app.map.toMapTracks
import app.model.CancellationNote
import app.model.ContentItem
import app.model.RideState
import app.model.Scene
import app.model.toLatLngBounds
import app.text.TextRef
import app.ui.BaseViewModel
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import com.google.android.gms.maps.model.LatLng
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import mapupdate.ActionMapUpdate
import mapupdate.ShowBounds
import mapupdate.ShowPosition
import rideui.RideCardState
import rideui.RideDialog

/**
 * The ride status screen: its state is read from the ride knot, its one-off events from the routes
 * the knot's reducers emit (the targets of their RouteEffect actions, see VehiclePositionKnotBinder
 * for how a prime forwards them; the ride information scenes of RideInfoPresenter join them) and
 * from the user's actions. [loadRideInformation] asks RideInfoPresenter for the text to share;
 * [unlockStates] and [unlockDoor] are DoorUnlockController's state and unlockDoor; [vehiclePositionStates] the
 * vehicle's positions as RideTrackingViewModel follows them; [tipping] whether to offer the tip of the finished
 * ride (FollowStateStore); [ticketPurchase] the ticket dialog of a ride that needs a public transport ticket
 * (TicketPurchaseViewModel).
 */
class RideStatusViewModel(
    private val rideId: String,
    private val knot: CompositeKnot<RideState>,
    private val routes: Observable<Any>,
    private val toContext: (RideState) -> RideItemContext,
    private val loadRideInformation: () -> Unit,
    private val unlockStates: Flow<RideUnlockState?>,
    private val unlockDoor: () -> Unit,
    private val vehiclePositionStates: Observable<Pair<VehiclePosition, Boolean>>,
    tipping: ShowTippingHandler,
    ticketPurchase: TicketPurchaseDialogActionsHandler,
) : BaseViewModel(), ShowTippingHandler by tipping, TicketPurchaseDialogActionsHandler by ticketPurchase {

    private val states: Observable<RideState> get() = knot.state

    private val activeStates: Observable<RideState.ActivePurchaseState>
        get() = states.ofType(RideState.ActivePurchaseState::class.java)

    private val scenes: Observable<Any> get() = routes.share()

    private val actionSheet = BehaviorSubject.createDefault(false)
    private val closes = PublishSubject.create<Unit>()
    private val roots = PublishSubject.create<Unit>()
    private val dialogs = PublishSubject.create<RideDialog>()
    private val finishes = PublishSubject.create<Unit>()
    private val locationRequests = PublishSubject.create<Unit>()

    val rideTitle: Observable<Optional<TextRef>> get() = states.distinctOptionals()

    val statusText: Observable<TextRef> get() = states.map(toContext).mapStatus()

    val cardState: Observable<RideCardState> get() = states.footerStates()

    val contentItem: Observable<ContentItem> get() = states.map(toContext).contentStream()

    /** The legs of the booked route, as the map highlights them. */
    val highlightedRoute: Observable<List<MapTrack>>
        get() = activeStates.map { it.rideData.bookedSolution?.toMapTracks() ?: emptyList() }.distinctUntilChanged()

    /** The legs of the booked route, from the first origin to the last destination. */
    val stops: Observable<List<Hop>> get() = states.map(toContext).toTripItems()

    val passengers: Observable<List<Passenger>>
        get() = activeStates.map { it.rideData.passengers }.distinctUntilChanged()

    /** The reason the operator gave for a cancellation, in the passenger's language. */
    val notices: Observable<List<TextRef>>
        get() = activeStates
            .map { listOfNotNull(it.rideData.cancellationReasonTranslated?.let { reason -> TextRef.ofString(reason) }) }
            .distinctUntilChanged()

    /** The vehicle's position, with whether it drives autonomously (as RideTrackingViewModel gives it). */
    val vehiclePositions: Observable<Pair<VehiclePosition, Boolean>> get() = vehiclePositionStates

    val vehicleLocation: Observable<LatLng>
        get() = states.concatMap { Observable.fromIterable(listOfNotNull(it.positionData.user)) }.distinctUntilChanged()

    /**
     * The camera moves: the whole route whenever it changes, the user's position when they ask
     * for it.
     */
    val mapUpdates: Observable<ActionMapUpdate>
        get() = Observable.merge(
            highlightedRoute.concatMap { tracks ->
                val points = tracks.flatMap { it.points }
                if (points.isEmpty()) {
                    Observable.empty()
                } else {
                    Observable.just(ShowBounds(points.toLatLngBounds()))
                }
            },
            locationRequests.withLatestFrom(vehicleLocation) { _, location -> ShowPosition(location) },
        )

    val isLoading: Observable<Boolean> get() = states.map { it is RideState.InvalidPurchaseState }.distinctUntilChanged()

    val canShare: Observable<Boolean>
        get() = activeStates.map { it.rideStatus is RideStatus.TripState }.distinctUntilChanged()

    val canCancel: Observable<Boolean>
        get() = activeStates
            .map { it.rideStatus == RideStatus.TripState.FutureTrip || it.rideStatus is RideStatus.SearchState }
            .distinctUntilChanged()

    val canEditPassengers: Observable<Boolean>
        get() = states.map(toContext).filterSceneChanges()

    val showTicketButton: Observable<Boolean>
        get() = activeStates.map { it.rideData.supportsTicketing && it.rideData.ticketData != null }.distinctUntilChanged()

    val actionSheetVisible: Observable<Boolean> get() = actionSheet

    /** The door unlock of an autonomous ride, shown in the bottom sheet; null when there is none. */
    val bottomSheet: Flow<RideUnlockState?> get() = unlockStates

    /** Links the reducers route to, opened in the browser. */
    val webLinks: Observable<String>
        get() = scenes.ofType(Uri::class.java).map { it.toString() }

    val ratingRequests: Observable<Pair<app.display.RatingArgs, Boolean>>
        get() = scenes.ofType(Scene.Rating::class.java).map { it.ratingArgs to true }

    val stationSelections: Observable<Stations>
        get() = scenes.ofType(NavigateToStationDetailsSignal::class.java)
            .map { Stations(it.station, rideId, it.checkSchedulers) }

    /** The ride whose vehicle details to show (ShuttleReducerFeature's route on a tap on the vehicle). */
    val vehicleDetailsRequests: Observable<String>
        get() = scenes.ofType(RouteRequest::class.java).map { it.rideId }

    val closeRequests: Observable<Unit>
        get() = Observable.merge(closes, scenes.filter { it == Scene.NavigateBack }.map { })

    val rootRequests: Observable<Unit> get() = roots

    val ticketRequests: Observable<TicketSource>
        get() = scenes.ofType(Scene.Ticket::class.java).map { it.ticketData }

    val shareRequests: Observable<TextRef>
        get() = scenes.ofType(Scene.RideInformation::class.java).map { it.rideInformation }

    /** A dialog shown once, one at a time: none while another is open (until onDialogDismissed). */
    val dialogRequests: Observable<RideDialog> get() = dialogs.filter { shownDialog == null }.doOnNext { shownDialog = it }
    private var shownDialog: RideDialog? = null

    val cancellationNotes: Observable<Optional<CancellationNote>> get() = states.mapBadges()

    val rideFinishedEvents: Observable<Unit>
        get() = scenes.filter { it == Scene.CompleteScene }.map { }

    val finishRequests: Observable<Unit> get() = finishes

    /** The ride's passengers and constraints, to edit its passengers (see onEditPassengersClicked). */
    val bookingRequests: Observable<Scene.Details>
        get() = scenes.ofType(Scene.Details::class.java)

    /** Once, when the ride turns out to be with an autonomous vehicle. */
    val onboardingRequests: Observable<Unit>
        get() = activeStates.filter { it.rideData.vehicleData?.isAutonomous == true }.take(1).map { }

    /** A ticket bought in the ticket shop: show the ride's tickets. */
    @Suppress("UNUSED_PARAMETER")
    fun onTicketPurchased(ticketId: String) {
        knot.change.accept(TicketDataRequested)
    }

    fun onDone() {
        roots.onNext(Unit)
    }

    fun onTicketClicked() {
        knot.change.accept(TicketDataRequested)
    }

    fun onEditPassengersClicked() {
        knot.change.accept(RideEditAction.EditPassengers)
    }

    fun onMenuClicked() {
        actionSheet.onNext(true)
    }

    fun onActionSheetClosed() {
        actionSheet.onNext(false)
    }

    fun onShareClicked() {
        loadRideInformation()
    }

    fun onBackClicked() {
        closes.onNext(Unit)
    }

    fun onMyLocationClicked() {
        locationRequests.onNext(Unit)
    }

    /** Stops or resumes following the vehicle, whichever the map does not do now. */
    fun onMapToggled() {
        knot.state.take(1).map { it is RideState.ActivePurchaseState && it.followMe }.subscribe { followed ->
            if (followed) knot.change.sendUnfollowMe() else knot.change.sendFollowMe()
        }.also { disposables.add(it) }
    }

    /** The user moved the map: it stops following the vehicle. */
    fun onMapMovedByUser() {
        knot.change.sendUnfollowMe()
    }

    fun onStationClicked(stationId: String) {
        knot.change.accept(StationClickReducer.StationAction.StationClicked(stationId))
    }

    fun onShuttleClicked() {
        knot.change.accept(ShuttleReducerFeature.ShuttleAction.ShuttleClicked)
    }

    fun onUnlockDoorClicked() {
        unlockDoor()
    }

    fun onDialogDismissed() {
        shownDialog = null
    }
}
