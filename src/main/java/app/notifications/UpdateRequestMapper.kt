package app.notifications

import app.model.state.NotificationSettingsUpdate
import app.model.state.NotificationType
import app.notification.data.NotificationFeature
import com.dormeria.lib.api.v1.models.ApiNotificationChannel
import com.dormeria.lib.api.v1.models.ApiUpdateUserNotificationSettingsRequest

/**
 * The request that enables the update's channels for one category; unsupported channels are not sent.
 */
internal fun toUpdateRequest(
    settingsUpdate: NotificationSettingsUpdate,
    category: NotificationType,
): ApiUpdateUserNotificationSettingsRequest = ApiUpdateUserNotificationSettingsRequest(
    name = category.channel,
    channels = settingsUpdate.enabledPushTypes
        .filter { it != NotificationFeature.UNSUPPORTED }
        .map { ApiNotificationChannel.valueOf(it.name) },
)
