package app.di5

import app.actions.UnlockDoorActionsHandler
import kotlinx.coroutines.flow.Flow

/**
 * The door unlock of a ride (DoorUnlockController): its state for the screen, and the unlock
 * itself. Kotlin copy of CancelableTask.java, whose cancel()/getState() no implementer has.
 */
interface CancelableTask : UnlockDoorActionsHandler {
    val state: Flow<RideUnlockState?>

    fun unlockDoor()

    override val unlockDoorState: Flow<RideUnlockState?> get() = state

    override fun onUnlockDoorClicked() = unlockDoor()
}
