/*
 * Records in persisted storage that the ticket reminder has been shown.
 */
package app.booking

import app.prefs.PersistedValue

class ShownTicketReminderAction(
    private val hasShownTicketReminder: PersistedValue<Boolean>
) : VoidAction {
    override fun invoke() {
        hasShownTicketReminder.value = true
    }
}
