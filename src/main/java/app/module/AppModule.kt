package app.module

import app.dialog2.ReferralPromptAction
import app.dialog2.SuspendQuery
import app.referral.SetReferralPromptShown

/**
 * The app-wide referral objects the passenger options screen needs: whether referrals are
 * enabled, and reading and setting the prompt-shown flag.
 */
interface AppModule {
    val referralsEnabled: SuspendQuery<Boolean>

    val referralPromptShown: ReferralPromptAction

    val setReferralPromptShown: SetReferralPromptShown
}
