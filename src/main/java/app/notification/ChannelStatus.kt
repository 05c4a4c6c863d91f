package app.notification

/**
 * Whether the user lets the app show notifications, overall and per channel.
 */
interface ChannelStatus {
    fun areNotificationsEnabled(): Boolean

    fun isFallbackChannelEnabled(): Boolean

    fun isChannelEnabled(channelId: String): Boolean

    /** Whether push notifications can reach the user. */
    fun isPushEnabled(): Boolean = areNotificationsEnabled()

    /** Whether the in-app (fallback) channel is on. */
    fun isInAppEnabled(): Boolean = isFallbackChannelEnabled()
}
