/*
 * Defines a suspending fetch of the user's enabled notification definitions, returning either a
 * success with the list or an error with an optional message.
 */
package app.notifications

import app.text.TextRef

interface NotificationsFetcher {
    suspend fun fetchEnabledNotifications(): EnabledNotificationsResult

    sealed interface EnabledNotificationsResult {
        data class EnabledNotificationsSuccess(
            val userNotifications: List<NotificationDefinition>,
        ) : EnabledNotificationsResult {
            /**
             * Alias for userNotifications.
             */
            val enabledNotifications: List<NotificationDefinition> get() = userNotifications
        }

        data class EnabledNotificationsError(
            val errorMessage: TextRef?,
        ) : EnabledNotificationsResult
    }
}
