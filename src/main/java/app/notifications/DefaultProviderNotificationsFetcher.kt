/*
 * Defines a suspending fetch of default provider notifications whose result is either a success
 * carrying the list or an error with an optional message.
 */
package app.notifications

import app.text.TextRef

interface DefaultProviderNotificationsFetcher {
    suspend fun fetchDefaultProviderNotifications(): DefaultProviderNotificationsResult

    sealed interface DefaultProviderNotificationsResult {
        data class DefaultProviderSuccess(
            val defaultProviderNotifications: List<DefaultProviderNotification>,
        ) : DefaultProviderNotificationsResult

        data class DefaultProviderError(
            val errorMessage: TextRef?,
        ) : DefaultProviderNotificationsResult
    }
}
