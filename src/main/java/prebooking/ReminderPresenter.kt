package prebooking

/**
 * The payment method reminder: checkReminderNeeded shows it when needed, the other two answer it.
 */
interface ReminderPresenter {
    fun onDismiss()

    fun onAcknowledge()

    suspend fun checkReminderNeeded(): Boolean

    suspend fun shouldShowReminder(): Boolean = checkReminderNeeded()
}
