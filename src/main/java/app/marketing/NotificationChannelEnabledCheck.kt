package app.marketing

import app.notification.ChannelStatus

/**
 * True only when notifications are enabled overall and for the given channel.
 */
class NotificationChannelEnabledCheck(
    private val iokiNotificationManager: ChannelStatus,
    private val channelId: String,
) : Condition {

    override operator fun invoke(): Boolean {
        // Both must hold; && skips the channel lookup entirely when notifications are off overall.
        return iokiNotificationManager.areNotificationsEnabled() && iokiNotificationManager.isChannelEnabled(channelId)
    }
}
