package referral

import app.result.Result

interface CanRedeemReferralCodeAction {
    /**
     * True when referrals are enabled and the user has not yet redeemed a code.
     */
    suspend operator fun invoke(): Result<Boolean, ReferralError>
}
