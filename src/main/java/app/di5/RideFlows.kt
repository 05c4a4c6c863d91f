/*
 * Reactive helpers for ride screens: filters that turn typed events into Unit signals, a boolean
 * stream for whether an active purchase is still before its trip, and status predicates reached
 * through a named object. The helpers share no state, and each works only on the stream or state
 * it is called on.
 */
package app.di5

import app.display.RideStatus
import app.model.RideMode
import app.model.RideState
import app.model.Scene
import app.ride.view.RideItemContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

private fun consumeEvent(it: ArrivalEvent) {}

/**
 * Ignores its receiver and never emits or completes.
 */
internal val Observable<Any>.emptyStream: Observable<Any> get() = Observable.never()

/**
 * Keeps only ArrivalEvent items, and the mapping function returns nothing, so each match becomes a
 * Unit signal.
 */
internal val Observable<Any>.mapArrivalEvents: Observable<Unit>
    get() = ofType(ArrivalEvent::class.java).map { consumeEvent(it) }

private fun consumeRideEvent(it: Scene.RideEvent) {}

internal val Observable<Any>.mapRideEvents: Observable<Unit>
    get() = ofType(Scene.RideEvent::class.java).map { consumeRideEvent(it) }

internal val Observable<RideItemContext>.distinctActiveState: Observable<Boolean>
    get() = map {
        // True only for an active purchase whose status is not trip progress, completion or
        // booking failure. Any other state, including a state that is not an active purchase,
        // gives false.
        val state = it.value as? RideState.ActivePurchaseState
        (state != null && state.rideStatus !is RideStatus.TripState.TripProgress) &&
            state.rideStatus !is RideStatus.TripState.TripCompletion &&
            state.rideStatus !is RideStatus.BookingFailure
    }
        .distinctUntilChanged()

private val RideState.ActivePurchaseState.isActive: Boolean
    get() = rideMode == RideMode.Active &&
        (rideStatus is RideStatus.TripState.FutureTrip || rideStatus is RideStatus.TripState.TripCompletion)

private val RideState.ActivePurchaseState.isHistoricalVisible: Boolean
    get() {
        // In historical mode, future, completed and failed bookings are visible, while in any
        // other mode only booking failures are.
        return if (rideMode == RideMode.Historical) {
            rideStatus is RideStatus.TripState.FutureTrip ||
                rideStatus is RideStatus.TripState.TripCompletion ||
                rideStatus is RideStatus.BookingFailure
        } else {
            rideStatus is RideStatus.BookingFailure
        }
    }

private val RideState.ActivePurchaseState.isFinal: Boolean
    get() = rideStatus is RideStatus.TripState.TripProgress

fun Consumer<in DefaultEvent>.acceptDefault() {
    accept(DefaultEvent)
}

/**
 * The ride status routing checks, by name.
 */
internal object RideStatusPredicates {
    fun isActive(state: RideState.ActivePurchaseState): Boolean = state.isActive

    fun isHistoricalVisible(state: RideState.ActivePurchaseState): Boolean = state.isHistoricalVisible

    fun isFinal(state: RideState.ActivePurchaseState): Boolean = state.isFinal
}
