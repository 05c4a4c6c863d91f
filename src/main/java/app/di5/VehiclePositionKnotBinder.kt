package app.di5

import app.model.RideState
import app.model.RouteEffect
import app.state.BookingFlow
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.subjects.Subject
import de.halfbit.knot3.CompositeKnot

class VehiclePositionKnotBinder(
    private val signaler: Subject<Any>
) : BookingFlow<RideState> {
    override fun attach(knot: CompositeKnot<RideState>) {
        // Each RouteEffect action forwards its target to signaler; other action types do not
        // match.
        knot.registerPrime<Any, Any> {
            actions {
                watch<RouteEffect> { action ->
                        signaler.onNext(action.target)
                    }
            }
        }
    }
}
