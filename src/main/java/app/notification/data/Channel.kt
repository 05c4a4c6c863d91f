package app.notification.data

/**
 * The channel type the provider and user settings sources hand out.
 */
typealias Channel = NotificationFeature
