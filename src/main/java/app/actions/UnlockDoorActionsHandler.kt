package app.actions

import app.di5.RideUnlockState
import kotlinx.coroutines.flow.Flow

/**
 * The door unlock of the ride screen: its state and the click. app.di5.CancelableTask
 * (DoorUnlockController) is one.
 */
interface UnlockDoorActionsHandler {
    val unlockDoorState: Flow<RideUnlockState?>

    fun onUnlockDoorClicked()
}
