package notifications2

/**
 * Sends notifications to be shown by the notification center.
 */
interface NotificationSender {
    fun emitAll(notification: List<Notification>)

    fun emit(notification: Notification)

    fun send(notification: Notification) = emit(notification)

    fun sendAll(notifications: List<Notification>) = emitAll(notifications)

    fun send(notifications: List<Notification>) = emitAll(notifications)
}
