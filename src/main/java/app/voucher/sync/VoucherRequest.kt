/*
 * Builds the path for one voucher under the given user's ticketing vouchers and returns the Flow
 * that changeDetector.execute produces for it.
 */
package app.voucher.sync

import app.firebase.Retrier
import com.dormeria.lib.firebase.change.detector.DefaultEntry
import kotlinx.coroutines.flow.Flow

internal suspend fun requestVouchers(
    changeDetector: Retrier,
    userId: String,
    voucherId: String,
): Flow<Unit> {
    return changeDetector.execute(userId, "user/$userId/ticketing/vouchers/$voucherId", DefaultEntry::class)
}
