/*
 * Applies one marketing flag to both the message center and the push action, then merges the two
 * results into one Result that reports the first failure.
 */
package marketing

import app.result.Result
import app.status.Status

class MarketingChannelsMigrator(
    private val setMarketingMessageCenterAction: SetMarketingMessageCenterAction,
    private val setMarketingPushAction: SetMarketingPushAction,
) : SetMarketingChannelsForMigratedUserAction {
    override suspend fun runFlagged(flag: Boolean): Result<Unit, Status> {
        val setMarketingMessageCenterResult = setMarketingMessageCenterAction.handleFlag(flag)
        // Both actions run before either result is checked, so a failed message center update does
        // not stop the push update.
        val setMarketingPushResult = setMarketingPushAction.processFlag(flag)

        // A message center failure wins; the push failure is returned only when the message center
        // step succeeded.
        return when (setMarketingMessageCenterResult) {
            is Result.Failure -> setMarketingMessageCenterResult
            is Result.Success -> {
                when (setMarketingPushResult) {
                    is Result.Failure -> setMarketingPushResult
                    is Result.Success -> Result.Success(Unit)
                }
            }
        }
    }
}
