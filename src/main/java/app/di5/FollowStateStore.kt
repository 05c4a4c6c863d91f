/*
 * Exposes a tippable flag derived from a shared MutableStateFlow of ride states, and lets callers
 * mark the ride tipped or cancelled. The flag stream wraps stateFlow in a hand-written Flow whose
 * collector maps each state to a Boolean. asObservable starts collecting only on subscription, and
 * a write by markHistorical turns the flag to false for subscribers.
 */
package app.di5

import app.display.RideStatus.TripState
import app.model.RideMode
import app.model.RideState
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx3.asObservable

class FollowStateStore(private val stateFlow: MutableStateFlow<RideState>) : ProgressActions {
    override val state: Observable<Boolean> =
        createFlow().asObservable()

    private fun createFlow(): Flow<Boolean> =
        FollowStateFlow(stateFlow)

    override fun markHistorical() {
        // Retry until the state was not changed concurrently between read and write.
        do {
            val current = stateFlow.value
            // compareAndSet fails only if another writer changed the value since it was read,
            // which triggers a re-read. An invalid purchase is written back unchanged, so the loop
            // normally ends after one pass.
            val updated = when (current) {
                is RideState.ActivePurchaseState -> current.copy(isTippedOrCancelled = true)
                is RideState.InvalidPurchaseState -> current
            }
        } while (!stateFlow.compareAndSet(current, updated))
    }

    class FollowStateFlow(private val upstream: Flow<RideState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(
                FollowStateCollector(collector)
            )
        }

        // Emits whether the ride is a live, completed trip that can still be tipped.
        class FollowStateCollector(
            private val downstream: FlowCollector<Boolean>
        ) : FlowCollector<RideState> {
            override suspend fun emit(value: RideState) {
                // Example: an active ride, not historical, with a tippable TripCompletion gives
                // true. After markHistorical sets isTippedOrCancelled, the same ride gives false.
                val tippable = value is RideState.ActivePurchaseState &&
                        value.rideMode != RideMode.Historical &&
                        value.rideStatus is TripState.TripCompletion &&
                        (value.rideStatus as TripState.TripCompletion).isTippable &&
                        !value.isTippedOrCancelled
                downstream.emit(tippable)
            }
        }
    }
}
