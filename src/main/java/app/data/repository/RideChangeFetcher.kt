/*
 * Turns a ride into a coroutine Flow of change signals by having the change detector watch that
 * ride under the given user.
 */
package app.data.repository

import app.firebase.ChangeDetector
import com.dormeria.lib.firebase.change.detector.DefaultEntry
import kotlinx.coroutines.flow.Flow

object RideChangeFetcher {

    suspend fun fetchChanges(
        changeDetector: ChangeDetector,
        userId: String,
        rideId: String
    ): Flow<Unit> = requestChanges(changeDetector, userId, rideId)

    /**
     * The watched path is user/<userId>/rides/<rideId>, read as DefaultEntry entries; each
     * emission is Unit, a bare change signal.
     */
    private suspend fun requestChanges(
        changeDetector: ChangeDetector,
        userId: String,
        rideId: String
    ): Flow<Unit> = changeDetector.execute(userId, "user/$userId/rides/$rideId", DefaultEntry::class)
}
