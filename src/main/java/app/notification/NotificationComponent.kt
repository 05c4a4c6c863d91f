package app.notification

/**
 * What the app graphs take from the notification side: the channel status of the device.
 */
interface NotificationComponent {
    val channelStatus: ChannelStatus
}
