/*
 * Answers whether notifications as a whole and single channels are enabled, by reading the
 * system's notification settings through NotificationManagerCompat.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationChannelChecker(context: Context) : ChannelStatus {
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    override fun areNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    override fun isFallbackChannelEnabled(): Boolean = isChannelEnabled("fcm_fallback_notification_channel")

    override fun isChannelEnabled(channelId: String): Boolean {
        val channel = notificationManager.notificationChannels.find { it.id == channelId }
        // A channel id that isn't found gives null, and null differs from IMPORTANCE_NONE, so an
        // unknown channel counts as enabled; only a channel set to no importance returns false.
        return channel?.importance != NotificationManager.IMPORTANCE_NONE
    }
}
