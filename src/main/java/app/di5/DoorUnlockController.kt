/*
 * Turns a shared ride state flow into a door-unlock UI state and runs door unlock requests.
 * `state` keeps only the ride-state changes that affect the door and runs `runUnlockFlow` for each
 * one, which emits a `RideUnlockState` or null. `transformLatest` cancels a running sequence,
 * including its delays, as soon as a newer door-relevant change arrives. `unlockDoor` calls the
 * unlocker in the coroutine scope. On success it writes `unlockDoorRequested = true` back into
 * `stateFlow`, which starts the timed unlock sequence. On failure it sends the error message to
 * `signaler` instead.
 */
package app.di5

import app.display.RideStatus
import app.model.RideState
import app.model.TicketLoaded
import app.result.Result
import io.reactivex.rxjava3.subjects.Subject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ride.display.DoorUnlocker
import ride.display.PhoneNumberSource

class DoorUnlockController(
    private val stateFlow: MutableStateFlow<RideState>,
    private val coroutineScope: CoroutineScope,
    private val signaler: Subject<TicketLoaded>,
    private val unlockDoorAction: DoorUnlocker,
    private val getSupportPhoneNumberAction: PhoneNumberSource,
) : CancelableTask {

    /**
     * The comparator drops an update only when ride status, the unlock flag and trip status all
     * match the previous value; a state that is not an active purchase never compares equal, so it
     * always passes through.
     */
    override val state = stateFlow.distinctUntilChanged { old, new ->
        old.isSameDoorState(new)
    }.transformLatest { changeValue ->
        emitAll(
            flow {
                runUnlockFlow(changeValue)
            }
        )
    }

    private suspend fun FlowCollector<RideUnlockState?>.runUnlockFlow(previousState: RideState) {
        val availableTripProgress = listOf(
            RideStatus.TripState.TripProgress.StartingSoon,
            RideStatus.TripState.TripProgress.MovingToPickup,
            RideStatus.TripState.TripProgress.ArrivedAtPickup
        )
        // Null is emitted unless the state is an active purchase whose trip status exists, is
        // enabled and is in range, and whose progress is one of the three states listed above.
        when {
            previousState is RideState.ActivePurchaseState &&
                previousState.rideData.tripStatus != null &&
                previousState.rideData.tripStatus.isEnabled &&
                previousState.rideData.tripStatus.isInRange &&
                (previousState.rideStatus in availableTripProgress) -> {
                when {
                    // Once an unlock is requested at pickup, the sequence shows progress, then
                    // Unlocked without a number after 10 s, then, 20 s later (30 s after the
                    // request), Unlocked with the support phone number.
                    previousState.rideData.tripStatus.isAtPickup && previousState.unlockDoorRequested -> {
                        emit(RideUnlockState.UnlockInProgress)
                        delay(10.seconds)
                        emit(RideUnlockState.Unlocked(null))
                        delay(20.seconds)
                        val phoneNumber = getSupportPhoneNumberAction.getPhoneNumber()
                        emit(RideUnlockState.Unlocked(phoneNumber = phoneNumber))
                    }
                    previousState.rideData.tripStatus.isAtPickup -> {
                        emit(RideUnlockState.SlideToUnlock)
                    }
                    else -> {
                        // The trip is active and in range but not yet at pickup, so no unlock is
                        // offered.
                        emit(RideUnlockState.NotArrived)
                    }
                }
            }
            else -> {
                emit(null)
            }
        }
    }

    /**
     * Acts only on an active purchase, read from the flow's value at call time; an invalid
     * purchase state does nothing.
     */
    override fun unlockDoor() {
        when (val currentChange = stateFlow.value) {
            is RideState.ActivePurchaseState -> {
                coroutineScope.launch {
                    when (val unlockResult = unlockDoorAction.unlock(currentChange.rideData.doorId)) {
                        is Result.Failure -> {
                            // `stateFlow` is left unchanged here, so at pickup the UI keeps
                            // showing SlideToUnlock.
                            signaler.onNext(TicketLoaded(unlockResult.error.message))
                        }
                        is Result.Success -> {
                            // Setting the flag changes the door-relevant fields, so `state` emits
                            // again and, at pickup, enters the timed unlock branch.
                            stateFlow.value = currentChange.copy(unlockDoorRequested = true)
                        }
                    }
                }
            }
            is RideState.InvalidPurchaseState -> {
                // ignore
            }
        }
    }

    companion object {
        /**
         * True only when both states are active purchases with equal status, flag and trip status;
         * any other pair counts as different.
         */
        private fun RideState.isSameDoorState(new: RideState): Boolean {
            return when {
                this is RideState.ActivePurchaseState && new is RideState.ActivePurchaseState -> {
                    this.rideStatus == new.rideStatus &&
                        this.unlockDoorRequested == new.unlockDoorRequested &&
                        this.rideData.tripStatus == new.rideData.tripStatus
                }
                else -> {
                    false
                }
            }
        }
    }
}
