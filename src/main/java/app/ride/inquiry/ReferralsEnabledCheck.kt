/*
 * Decides whether to show the referral prompt.
 */
package app.ride.inquiry

import app.dialog2.ReferralPromptAction
import app.dialog2.SuspendQuery

internal class ReferralsEnabledCheck(
    private val hasShownReferralPromptAction: ReferralPromptAction,
    private val referralsEnabledAction: SuspendQuery<Boolean>,
) : ReferralsPolicy {
    /**
     * Returns true only on page 2, when referrals are enabled and the prompt has not been shown
     * yet.
     */
    override suspend fun shouldShowReferralPrompt(page: Int): Boolean {
        // Both lookups run on every call, even when the page is not 2.
        val referralsEnabled = referralsEnabledAction.execute()
        val promptShown = hasShownReferralPromptAction().didShowReferralPrompt
        return referralsEnabled && !promptShown && page == 2
    }
}
