/*
 * Applies the tracking-permission choice and the marketing choice independently, running each
 * update only when its argument is non-null, then folds both outcomes into one Result.
 */
package app.onboarding2

import app.result.Result
import app.status.Status
import app.result.Result.Failure
import app.result.Result.Success
import marketing.FlagTask

class TrackingPermissionUpdater(
    private val updateUserTrackingPermissionAction: MarketingConsentAction,
    private val setMarketingForUserAction: FlagTask,
) : AnalyticsConsentAction {
    override suspend operator fun invoke(
        shouldOptIn: Boolean?,
        optInMarketing: Boolean?,
    ): Result<Unit, Status> {
        val updateTrackingPermissionResult = shouldOptIn
            ?.let { updateUserTrackingPermissionAction(it) }
        val setMarketingForUserResult = optInMarketing
            ?.let { setMarketingForUserAction.runFlagTask(it) }

        // Both updates have already run by this point. If both fail, the marketing failure is
        // returned because it is checked first, and a skipped update, left null, counts as
        // success.
        return when {
            setMarketingForUserResult is Failure -> setMarketingForUserResult
            updateTrackingPermissionResult is Failure -> updateTrackingPermissionResult
            else -> Success(Unit)
        }
    }
}
