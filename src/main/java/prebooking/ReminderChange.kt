package prebooking

import notifications2.Notification

/** A renewable-ticket reminder fetched for sending. */
internal data class ReminderChange(val notification: Notification)

/** The action that hands the reminder's notification to the notification sender. */
internal data class ReminderDismissed(val notification: Notification)
