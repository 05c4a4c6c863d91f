package app.notification

/**
 * Whether the user lets the app show notifications, overall and per channel.
 */
interface ChannelStatus {
    fun areNotificationsEnabled(): Boolean

    fun isFallbackChannelEnabled(): Boolean

    fun isChannelEnabled(channelId: String): Boolean
}
