package prebooking

/**
 * The ticket reminder's answers, as the booking screen hands them on: showing the reminder's ticket
 * option means accepting it, hiding it means rejecting it.
 */
interface ReminderFeatureContract : TicketReminderSource {
    fun acceptTicketReminder()

    fun rejectTicketReminder()

    override fun showTicketReminder() = acceptTicketReminder()

    override fun hideTicketReminder() = rejectTicketReminder()
}
