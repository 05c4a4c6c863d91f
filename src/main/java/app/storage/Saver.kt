package app.storage

import app.result.Result
import app.text.TextRef

/**
 * Kotlin copy of the decompiled Saver.java: RideCallRepository overrides the suspend member, which
 * the Java form can't declare.
 */
interface Saver {
    suspend fun requestRide(rideId: String): Result<TextRef?, TextRef?>

    /** The name the vehicle details view model requests the call under. */
    suspend fun request(rideId: String): Result<TextRef?, TextRef?> = requestRide(rideId)
}
