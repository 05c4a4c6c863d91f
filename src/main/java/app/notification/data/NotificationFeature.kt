package app.notification.data

/**
 * A channel a notification can reach the user through, as the app shows it.
 */
enum class NotificationFeature {
    SMS,
    EMAIL,
    UNSUPPORTED,
}
