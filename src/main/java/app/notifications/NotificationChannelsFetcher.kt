package app.notifications

import app.model.state.ConfirmationState

interface NotificationChannelsFetcher {
    suspend fun fetchNotificationChannels(): Data

    /**
     * The available and enabled channel lists are kept separately.
     */
    data class Data(
        val availableNotificationChannelTypes: List<ChannelType>,
        val enabledNotificationChannelTypes: List<ChannelType>,
        val emailStatus: ConfirmationState,
    )
}
