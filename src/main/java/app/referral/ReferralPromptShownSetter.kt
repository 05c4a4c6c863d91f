package app.referral

import app.prefs.PersistedValue

/**
 * Stores that the referral prompt was shown, in the flag [app.dialog2.ReferralPromptStateProvider]
 * reads.
 */
class ReferralPromptShownSetter(private val didShowReferralPrompt: PersistedValue<Boolean>) : SetReferralPromptShown {
    override fun invoke() {
        didShowReferralPrompt.value = true
    }
}
