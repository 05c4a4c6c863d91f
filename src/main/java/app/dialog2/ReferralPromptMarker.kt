/*
 * Marks the referral prompt as shown by persisting a true flag.
 */
package app.dialog2

import app.prefs.PersistedValue

class ReferralPromptMarker(
    private val persistedValue: PersistedValue<Boolean>,
) : VoidAction {
    override fun invoke() { persistedValue.value = true }
}
