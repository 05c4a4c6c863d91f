/*
 * Opens a detector feed of DefaultEntry records under a user's purchases path; fetchUserPurchases
 * only forwards to the private requestPurchases.
 */
package purchases2

import app.firebase.Retrier
import com.dormeria.lib.firebase.change.detector.DefaultEntry
import kotlinx.coroutines.flow.Flow

internal suspend fun fetchUserPurchases(detector: Retrier, authUserId: String, userId: String): Flow<Any> {
    return requestPurchases(detector, authUserId, userId)
}

private suspend fun requestPurchases(detector: Retrier, authUserId: String, userId: String): Flow<Any> {
    // With authUserId a and userId b, the path is user/a/purchases/b, and entries are grouped by
    // authUserId.
    return detector.execute(
        collectionPath = "user/$authUserId/purchases/$userId", cls = DefaultEntry::class,
        groupId = authUserId
    )
}
