package ride.display

import app.result.Result
import app.status.Status

/** Unlocks the vehicle door of a ride. */
interface DoorUnlocker {
    suspend fun unlockDoor(rideId: String): Result<Unit, Status>

    /** The name DoorUnlockController calls it by. */
    suspend fun unlock(rideId: String): Result<Unit, Status> = unlockDoor(rideId)
}
