/*
 * Decides whether the user may redeem a referral code. A failed profile fetch maps Unauthorized to
 * Unavailable and Unknown to Unknown. Otherwise the answer is true only when referrals are enabled
 * and the profile has not redeemed a code yet.
 */
package referral

import app.dialog2.SuspendQuery
import app.result.Result
import app.result.failure
import app.result.success
import app.user.GetUserProfileAction

internal class CanRedeemReferralCodeUseCase(
    private val getUserProfileAction: GetUserProfileAction,
    private val referralsEnabledAction: SuspendQuery<Boolean>
) : CanRedeemReferralCodeAction {

    override suspend fun invoke(): Result<Boolean, ReferralError> =
        when (val profileResult = getUserProfileAction()) {
            is Result.Failure -> when (profileResult.error) {
                is GetUserProfileAction.UserProfileResult.Unauthorized -> {
                    ReferralError.Unavailable.failure()
                }
                is GetUserProfileAction.UserProfileResult.Unknown -> {
                    ReferralError.Unknown.failure()
                }
            }
            is Result.Success -> {
                val hasNotRedeemedDriverCode = !profileResult.data.hasRedeemedReferralCode
                // The enabled query runs only after a successful profile fetch. For example,
                // enabled true with hasRedeemedReferralCode true gives success(false).
                referralsEnabledAction.execute().and(hasNotRedeemedDriverCode).success()
            }
        }
}
