/*
 * Redeems a referral code, returning Unit on success or one of three RedeemResult failure kinds.
 */
package referral

import app.result.Result

interface RedeemReferralCodeAction {
    sealed class RedeemResult {
        data object General : RedeemResult()
        data object Interrupted : RedeemResult()
        data object InvalidCode : RedeemResult()
    }

    suspend operator fun invoke(code: String): Result<Unit, RedeemResult>
}
