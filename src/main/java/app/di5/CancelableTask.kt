package app.di5

import kotlinx.coroutines.flow.Flow

/**
 * The door unlock of a ride (DoorUnlockController): its state for the screen, and the unlock
 * itself. Kotlin copy of CancelableTask.java, whose cancel()/getState() no implementer has.
 */
interface CancelableTask {
    val state: Flow<RideUnlockState?>

    fun unlockDoor()
}
