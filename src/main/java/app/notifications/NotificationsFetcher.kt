package app.notifications

import app.text.TextRef

interface NotificationsFetcher {
    suspend fun fetchEnabledNotifications(): EnabledNotificationsResult

    sealed interface EnabledNotificationsResult {
        /**
         * The list holds only enabled notifications.
         */
        data class Success(
            val enabledNotificationsList: List<NotificationDefinition>,
        ) : EnabledNotificationsResult

        /**
         * errorMessage may be null when no message applies.
         */
        data class Error(
            val errorMessage: TextRef?,
        ) : EnabledNotificationsResult
    }
}
