package app.model.state

import app.notification.data.NotificationFeature

/**
 * The channels that stay enabled after a change of the notification settings.
 */
data class NotificationSettingsUpdate(
    val enabledPushTypes: List<NotificationFeature>,
)
