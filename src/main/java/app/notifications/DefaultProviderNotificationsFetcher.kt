package app.notifications

import app.text.TextRef

interface DefaultProviderNotificationsFetcher {
    suspend fun fetchDefaultProviderNotifications(): DefaultProviderNotificationsResult

    sealed interface DefaultProviderNotificationsResult {
        /**
         * Holds only the enabled default provider notifications.
         */
        data class Success(
            val enabledDefaultProviderNotificationsList: List<DefaultProviderNotification>,
        ) : DefaultProviderNotificationsResult

        /**
         * errorMessage may be null when there is no text to show.
         */
        data class Error(
            val errorMessage: TextRef?,
        ) : DefaultProviderNotificationsResult
    }
}
