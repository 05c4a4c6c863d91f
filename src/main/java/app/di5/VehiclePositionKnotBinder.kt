package app.di5

import app.model.RouteEffect
import app.state.BookingFlow
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.subjects.Subject
import knot.Knot
import knot.TypedAction

class VehiclePositionKnotBinder(
    private val signaler: Subject<VehiclePosition>
) : BookingFlow {
    override fun register(knot: Knot) {
        // Each RouteEffect action forwards its position to signaler; other action types do not
        // match.
        knot.registerPrime {
            actions {
                add(
                    TypedAction(RouteEffect::class.java) { action ->
                        signaler.onNext(action.position)
                    }
                )
            }
        }
    }
}
