/*
 * Reports whether the notifications source returns a non-empty list, answering false when the
 * fetch fails.
 */
package app.account

import app.user.ProviderNotificationsSource
import app.user.ProviderNotificationsSource.FetchResult

class HasProviderNotifications(
    private val getAvailableProviderNotificationsAction: ProviderNotificationsSource,
) : LogoutListener {
    /**
     * Each call fetches again; no result is cached.
     */
    override suspend fun hasProviderNotifications(): Boolean =
        when (val result = getAvailableProviderNotificationsAction()) {
            is FetchResult.Success -> result.availableProviderNotificationsList.isNotEmpty()
            is FetchResult.Error -> false
        }
}
