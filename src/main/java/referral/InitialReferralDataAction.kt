/*
 * Referral description, invites, code and redeem eligibility together, with any error reduced to
 * Unit.
 */
package referral

import app.result.Result

interface InitialReferralDataAction {
    suspend operator fun invoke(): Result<InitialReferralData, Unit>

    data class InitialReferralData(
        val description: String,
        val invitesLeft: Int,
        val code: String,
        val canRedeem: Boolean
    )
}
