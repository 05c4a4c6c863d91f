/*
 * Reports whether the referral prompt was shown by wrapping the persisted flag's current value in
 * a result.
 */
package app.dialog2

import app.dialog2.ReferralPromptAction.ReferralPromptResult
import app.prefs.PersistedValue

class ReferralPromptStateProvider(
    private val didShowReferralPrompt: PersistedValue<Boolean>,
) : ReferralPromptAction {
    override fun invoke() = ReferralPromptResult(
        didShowReferralPrompt.value
    )
}
