/*
 * Declares the two calls that show and hide the ticket reminder.
 */
package prebooking

interface TicketReminderSource {
    fun showTicketReminder()

    fun hideTicketReminder()
}
