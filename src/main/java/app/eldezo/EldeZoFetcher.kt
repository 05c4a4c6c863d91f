/*
 * Returns a Flow<Unit> from Retrier.execute for the path user/<userId>/ride_series/<eldeZoId>,
 * grouped by user id and typed as DefaultEntry; fetchEldeZo only forwards its arguments.
 */
package app.eldezo

import com.dormeria.lib.firebase.change.detector.DefaultEntry
import app.firebase.Retrier
import kotlinx.coroutines.flow.Flow

internal suspend fun Retrier.fetchEldeZo(userId: String, eldeZoId: String): Flow<Unit> {
    return fetchEldeZoEntry(
        userId = userId,
        eldeZoId = eldeZoId,
    )
}

private suspend fun Retrier.fetchEldeZoEntry(
    userId: String,
    eldeZoId: String,
) = execute(
    groupId = userId,
    collectionPath = "user/$userId/ride_series/$eldeZoId",
    cls = DefaultEntry::class,
)
