/*
 * Each time it is invoked, sets the persisted payment-method-reminder acknowledgement flag to
 * true.
 */
package app.booking

import app.prefs.PersistedValue

class PaymentReminderAcknowledger(
    private val hasAcknowledgedPaymentMethodReminder: PersistedValue<Boolean>,
) : Callback {
    override fun invoke() {
        hasAcknowledgedPaymentMethodReminder.value = true
    }
}
