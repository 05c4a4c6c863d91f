/*
 * Builds the parts of one ride's status pipeline. These are a coroutine scope on the immediate
 * main dispatcher, a composite knot seeded with an invalid-purchase state for the ride mode, a
 * subject for ride items, and a logged state flow starting from that same invalid-purchase state.
 */
package app.ride.view

import app.flow.toLoggedStateFlow
import app.model.RideItem
import app.model.RideMode
import app.model.RideState
import app.state.BookingFlow
import app.state.attachStoreLogger
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.compositeKnot

class RideStatusStore(val rideId: String, val rideMode: RideMode) {

    fun createScope(): CoroutineScope =
        CoroutineScope(CoroutineName("RideStatus") + Dispatchers.Main.immediate)

    fun createKnot(primes: Set<BookingFlow<RideState>>): CompositeKnot<RideState> =
        compositeKnot<RideState> {
            attachStoreLogger("RideStatus")
            state {
                initial = RideState.InvalidPurchaseState(rideMode)
            }
        }.apply {
            // Every prime registers on the knot before start() is called, so all of them are
            // attached before the knot begins running.
            primes.forEach { primer -> primer.register(this) }
            start()
        }

    fun createSignaler(): PublishSubject<RideItem> = PublishSubject.create()

    fun createSharedStatus(coroutineScope: CoroutineScope) =
        RideState.InvalidPurchaseState(rideMode).toLoggedStateFlow(
            scope = coroutineScope, tag = "RideStatus"
        )
}
