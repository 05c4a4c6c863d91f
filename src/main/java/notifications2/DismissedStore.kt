package notifications2

/**
 * The ids of notifications the user dismissed, kept across starts.
 */
interface DismissedStore {
    fun getDismissed(): Set<String>

    fun dismiss(notification: String)

    fun dismissedNotificationIds(): Set<String> = getDismissed()

    fun storeDismissedNotificationId(notificationId: String) = dismiss(notificationId)
}
