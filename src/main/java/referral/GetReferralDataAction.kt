/*
 * Loads the user's referral code, remaining invites and description, or a ReferralError.
 */
package referral

import app.result.Result

interface GetReferralDataAction {

    data class ReferralData(
        val invitesLeft: Int,
        val code: String,
        val description: String
    )

    suspend operator fun invoke(): Result<ReferralData, ReferralError>
}
