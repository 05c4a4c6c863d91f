/*
 * Keeps the map camera in step with a shared knot of PermissionState. View calls such as refresh,
 * hide, show and setItem become private MapChange events sent through the constructor's knot. The
 * reducers that bind registers on the knot it is given turn those events into new viewport and
 * movement values. The viewport and the recenter permission flow back out as observables that skip
 * repeated values.
 */
package prebooking

import convert.isReadyToConfirm
import convert.withMapMovement
import convert.withMapViewport
import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import io.reactivex.rxjava3.core.Observable
import app.booking.model.BookingState2 as BookingState
import app.booking.model.PermissionState
import app.booking.model.SwipeState
import app.place.Place
import app.poi.CameraUpdate

class MapController(
    private val knot: CompositeKnot<PermissionState>
) : ControlView, BookingFlow<PermissionState> {

    object ViewportSelector : (PermissionState) -> CameraUpdate {
        override fun invoke(state: PermissionState) = state.viewport
    }

    // Recentering is offered unless a place result is being set or the ride is ready to confirm.
    object RecenterAllowedPredicate : (PermissionState) -> Boolean {
        /**
         * With no else branch the when must stay exhaustive over the booking steps; readiness to
         * confirm then overrides every true, so a ready Options state yields false.
         */
        override fun invoke(state: PermissionState) = when (state) {
            is PermissionState.EndedRideState -> true
            is PermissionState.ActiveRideState -> when (val bookingState = state.bookingState) {
                is BookingState.PrebookingTime -> true
                is BookingState.Time -> true
                is BookingState.ProductSelection -> true
                is BookingState.Origin -> bookingState.origin !is Place.SettingResultValue
                is BookingState.Destination -> bookingState.destination !is Place.SettingResultValue
                is BookingState.Options -> true
                is BookingState.Offers -> true
                is BookingState.RideRequest -> true
            }
        } && !state.isReadyToConfirm()
    }

    /**
     * Emits only when the viewport actually changes, not on every unrelated state update.
     */
    private val viewport: Observable<CameraUpdate> = knot
        .state
        .map(ViewportSelector)
        .distinctUntilChanged()

    private val canRecenter: Observable<Boolean> = knot
        .state
        .map(RecenterAllowedPredicate)
        .distinctUntilChanged()

    override fun bind(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<MapChange, Any> {
            changes {
                // Returns the state unchanged when the ride is ready to confirm, or when the same
                // viewport arrives while the map is already idle; otherwise it stores the viewport
                // and marks the map IDLE.
                reduce<MapChange.MapIdle> { change ->
                    if (isReadyToConfirm()) {
                        only
                    } else if (viewport == change.mapViewport && mapMovement == SwipeState.IDLE) {
                        only
                    } else {
                        this
                            .withMapViewport(change.mapViewport)
                            .withMapMovement(SwipeState.IDLE)
                            .only
                    }
                }

                reduce<MapChange.NewMapMovement> { change ->
                    withMapMovement(change.mapMovement).only
                }

                // Only an active ride gets a forced viewport; an ended ride ignores the request.
                reduce<MapChange.ReCenterMap> {
                    when (this) {
                        is PermissionState.ActiveRideState -> withForcedViewport.only
                        is PermissionState.EndedRideState -> only
                    }
                }
            }
        }
    }

    /**
     * Publishes whether recentering is allowed, not a viewport.
     */
    override fun getFlow(): Observable<Boolean> = canRecenter

    /**
     * Blocks the caller until the knot's state stream emits, then reads that state's viewport.
     */
    override fun getModel(): CameraUpdate = knot.state.blockingFirst().viewport

    override fun getVisibleFlow(): Observable<CameraUpdate> = viewport

    override fun refresh() {
        knot.change.accept(MapChange.ReCenterMap)
    }

    /**
     * Reports an animating map; show reports dragging instead.
     */
    override fun hide() {
        knot.change.accept(MapChange.NewMapMovement(SwipeState.ANIMATING))
    }

    override fun show() {
        knot.change.accept(MapChange.NewMapMovement(SwipeState.DRAGGING))
    }

    /**
     * A settled camera position, which the MapIdle reducer may ignore.
     */
    override fun setItem(mapViewport: CameraUpdate.CenterOnPoint) {
        knot.change.accept(MapChange.MapIdle(mapViewport))
    }

    /**
     * Each subtype is handled by one reducer registered in bind.
     */
    private sealed class MapChange {
        data object ReCenterMap : MapChange()
        data class MapIdle(val mapViewport: CameraUpdate.CenterOnPoint) : MapChange()
        data class NewMapMovement(val mapMovement: SwipeState) : MapChange()
    }
}
