package app.api

import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin copy of Sender.java with its suspend member typed: the drop-off time label of a ride,
 * or the Status of a failed update. stream is the name the schedule view model calls it by.
 */
interface Sender {
    suspend fun observeLabels(stationId: String): Flow<Result<String, Status>>

    suspend fun stream(rideId: String): Flow<Result<String, Status>> = observeLabels(rideId)
}
