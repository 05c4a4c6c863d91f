/*
 * Drives the my-location button from booking state and handles its clicks. `visibility` maps each
 * state to a button visibility. `register` wires a source that turns permission updates into
 * events, and a reducer that decides what a click does. It also wires an action handler that asks
 * the host activity for location permission and queues a snackbar message on denial. `setup` and
 * `onMyLocationButtonClicked` both feed a click event into the constructor's knot.
 */
package prebooking

import androidx.fragment.app.FragmentActivity
import app.booking.model.PermissionState as BookingState
import prebooking.LocationPermissionStatus as PermissionState
import app.contract.ScopedFactoryHolder
import app.convert.toCircle
import app.convert.isReadyToConfirm
import app.convert.withMapViewport
import app.convert.withOptionalLocation
import app.core.StringIds
import app.state.BookingFlow
import app.state.bindFlowSource
import app.state.flowPerform
import app.text.TextRef
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import location.GetLocationPermissionAction
import location.RequestLocationPermissionAction

internal class LocationPermissionViewModel(
    private val knot: CompositeKnot<BookingState>,
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val requestLocationPermissionAction: RequestLocationPermissionAction,
    private val snackbarEventQueue: @JvmSuppressWildcards ScopedFactoryHolder
) : Feature, BookingFlow<BookingState> {

    /**
     * Emits one visibility per state change; `distinctUntilChanged` drops repeats, so moving from
     * Granted to NotRequested (both Enabled) emits nothing.
     */
    override val visibility: Observable<Visibility> = knot.state
        .map { state ->
            when {
                // A ready-to-confirm state hides the button whatever the permission is.
                state.isReadyToConfirm -> Visibility.Gone
                else -> when (state.permission) {
                    is PermissionState.Granted -> Visibility.Enabled
                    // The button is disabled only while a request is pending.
                    PermissionState.Pending -> Visibility.Disabled
                    PermissionState.NotRequested -> Visibility.Enabled
                }
            }
        }
        .distinctUntilChanged()

    override fun getFlow(): Observable<*> = visibility

    /**
     * Setup acts like a button click, so it can start a permission request right away.
     */
    override fun setup(hostActivity: FragmentActivity) = onMyLocationButtonClicked(hostActivity)

    override fun register(knot: CompositeKnot<BookingState>) {
        knot.registerPrime<LocationPermissionEvent, LocationPermissionAction> {
            events {
                bindFlowSource {
                    // Each emitted permission value becomes an update event for the reducer below.
                    getLocationPermissionAction()
                        .map { LocationPermissionEvent.LocationPermissionUpdate(it) }
                }
            }
            changes {
                // Passes the granted flag to `withOptionalLocation` and emits no action.
                reduce<LocationPermissionEvent.LocationPermissionUpdate> { change ->
                    withOptionalLocation(change.permissionGranted).only
                }
                // Granted recenters the viewport on the known location at radius 13f. Pending
                // returns the state unchanged with no action, so taps during a request are
                // dropped. NotRequested keeps the state and adds a request action that carries the
                // activity.
                reduce<LocationPermissionEvent.MyLocationButtonClicked> { change ->
                    when (val permission = permission) {
                        is PermissionState.Granted ->
                            withMapViewport(permission.location.toCircle(13f)).only
                        PermissionState.Pending -> this.only
                        PermissionState.NotRequested ->
                            this + LocationPermissionAction.RequestLocationPermission(change.hostActivity)
                    }
                }
            }
            actions {
                flowPerform<LocationPermissionAction.RequestLocationPermission> {
                    // `transformLatest` cancels an unfinished request when a newer request action
                    // arrives; this block emits no events.
                    transformLatest<LocationPermissionAction.RequestLocationPermission, LocationPermissionEvent> { (hostActivity) ->
                        when (requestLocationPermissionAction(hostActivity)) {
                            RequestLocationPermissionAction.Outcome.Granted -> { /* no-op */ }
                            // A temporary denial shows a rationale message; a permanent denial
                            // shows a different one.
                            RequestLocationPermissionAction.Outcome.Denied.Temporarily ->
                                snackbarEventQueue.accept(TextRef.ofResource(StringIds.locationPermissionRationale))
                            RequestLocationPermissionAction.Outcome.Denied.Permanently ->
                                snackbarEventQueue.accept(TextRef.ofResource(StringIds.locationPermissionPermanentlyDenied))
                        }
                    }
                }
            }
        }
    }

    override fun onMyLocationButtonClicked(hostActivity: FragmentActivity) {
        // This click is handled by the `MyLocationButtonClicked` reducer in `register`.
        knot.change.accept(LocationPermissionEvent.MyLocationButtonClicked(hostActivity))
    }

    private sealed class LocationPermissionEvent {

        data class LocationPermissionUpdate(val permissionGranted: Boolean) : LocationPermissionEvent()

        data class MyLocationButtonClicked(val hostActivity: FragmentActivity) : LocationPermissionEvent()
    }

    private sealed class LocationPermissionAction {

        /**
         * Carries the activity so the action handler can ask it for permission.
         */
        data class RequestLocationPermission(val hostActivity: FragmentActivity) : LocationPermissionAction()
    }
}
