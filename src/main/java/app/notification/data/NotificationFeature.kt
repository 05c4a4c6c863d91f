package app.notification.data

/**
 * A channel over which the user can receive notifications.
 */
enum class NotificationFeature {
    SMS,
    EMAIL,
    UNSUPPORTED
}
