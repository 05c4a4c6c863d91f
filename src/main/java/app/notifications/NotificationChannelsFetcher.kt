/*
 * Defines a suspending fetch of notification channel data that returns a Result holding either the
 * channel data or a TextRef error.
 */
package app.notifications

import app.model.state.ConfirmationState
import app.result.Result
import app.text.TextRef

interface NotificationChannelsFetcher {
    suspend fun fetchNotificationChannels(): Result<NotificationChannelsData, TextRef>

    data class NotificationChannelsData(
        val availableProviderNotificationsList: List<ChannelType>,
        val notificationChannels: List<ChannelType>,
        val notificationsAvailability: ConfirmationState,
    ) {
        // These three getters only re-expose the constructor properties under other names and hold
        // no separate state.
        val availableChannelTypes: List<ChannelType> get() = availableProviderNotificationsList
        val enabledChannelTypes: List<ChannelType> get() = notificationChannels
        val emailStatus: ConfirmationState get() = notificationsAvailability
    }
}
