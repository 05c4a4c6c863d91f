/*
 * Feeds the user location into the shared booking state and exposes the selected point back out.
 * Once bind registers the delegate, each result of getUserLocationAction becomes a LocationUpdate
 * event. Its reducer stores the point with withSelectedLocation and attaches no further action.
 * The state stream reads location.selectedPoint from the knot passed to the constructor.
 */
package prebooking

import app.convert.withSelectedLocation
import app.geo.GeoPoint
import app.state.BookingFlow
import app.booking.model.PermissionState
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import userlocation.GetUserLocationAction
import optional.orNull
import optional.toOptional

class LocationFeature(
    knot: CompositeKnot<PermissionState>,
    private val getUserLocationAction: GetUserLocationAction
) : StateHolder, BookingFlow<PermissionState> {

    private sealed class LocationAction {
        data class LocationUpdate(val point: GeoPoint?) : LocationAction()
    }

    /**
     * The optional lets an absent point still be emitted, and distinctUntilChanged drops repeats
     * of the same value.
     */
    override val state = knot.state
                .map { it.location.selectedPoint.toOptional() }
                .distinctUntilChanged()

    override fun bind(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Any, Any> { primeLocation() }
    }

    private fun DelegateBuilder<PermissionState, Any, Any>.primeLocation() {
        events {
            source {
                getUserLocationAction
                        .invoke()
                        .toObservable()
                        .map { LocationAction.LocationUpdate(it.orNull()) }
            }
        }
        changes {
            reduce<LocationAction.LocationUpdate> { change ->
                Effect.WithAction(this.withSelectedLocation(change.point))
            }
        }
    }
}
