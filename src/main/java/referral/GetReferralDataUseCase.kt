/*
 * Builds referral data from two sources in sequence: the user profile supplies the code and
 * remaining invites, and the session bootstrap's provider supplies the referral description. A
 * profile failure returns at once, so the bootstrap is never fetched. A non-Success bootstrap
 * result, a missing referrals feature or a missing user code all become Unavailable, and the last
 * two are logged at error level.
 */
package referral

import app.bootstrap.SessionRepository
import app.result.Result
import app.result.failure
import app.result.mapError
import app.result.success
import app.user.GetUserProfileAction
import app.userprofile.UserProfile
import com.dormeria.lib.api.v1.models.ApiProvider
import logging.LogLevel
import logging.Logger

internal class GetReferralDataUseCase(
    private val getUserProfileAction: GetUserProfileAction,
    private val bootstrapRepository: SessionRepository
) : GetReferralDataAction {

    override suspend fun invoke(): Result<GetReferralDataAction.ReferralData, ReferralError> {
        // Profile errors are translated before the early return: Unauthorized becomes Unavailable
        // and Unknown stays Unknown.
        val userProfile = when (
            val result = getUserProfileAction().mapError { error ->
                when (error) {
                    GetUserProfileAction.UserProfileResult.Unauthorized -> ReferralError.Unavailable
                    GetUserProfileAction.UserProfileResult.Unknown -> ReferralError.Unknown
                }
            }
        ) {
            is Result.Failure -> return result
            is Result.Success -> result.data
        }
        val bootstrapResult = bootstrapRepository.fetchBootstrap()
        return when (bootstrapResult) {
            is SessionRepository.SessionResult.Success -> {
                bootstrapResult.bootstrap.provider.toReferralData(userProfile)
            }
            else -> ReferralError.Unavailable.failure()
        }
    }

    private fun ApiProvider.toReferralData(
        userProfile: UserProfile
    ): Result<GetReferralDataAction.ReferralData, ReferralError> {
        val referrals = features.referrals
        val userReferralCode = userProfile.referralCode

        // The checks run in order, so when both referrals and the user code are null only the
        // disabled-referrals message is logged. Each error log is written only if the ERROR level
        // is loggable.
        return when {
            referrals == null -> {
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(
                        this@GetReferralDataUseCase,
                        "Failed to get referral data. Referrals are disabled",
                        null
                    )
                }
                ReferralError.Unavailable.failure()
            }
            userReferralCode == null -> {
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(
                        this@GetReferralDataUseCase,
                        "Failed to get referral data. User referral code is null",
                        null
                    )
                }
                ReferralError.Unavailable.failure()
            }
            else -> {
                // As an example, a profile with a code and 3 remaining referrals, plus a feature
                // description, gives ReferralData(3, code, description).
                GetReferralDataAction.ReferralData(
                    invitesLeft = userProfile.remainingReferrals,
                    code = userReferralCode,
                    description = referrals.description
                ).success()
            }
        }
    }
}
