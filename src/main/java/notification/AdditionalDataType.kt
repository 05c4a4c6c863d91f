package notification

import app.notifications2.NotificationTarget

/**
 * The marketing channel an [app.notification.data.AdditionalData] switches: the same values as
 * [NotificationTarget].
 */
typealias AdditionalDataType = NotificationTarget
