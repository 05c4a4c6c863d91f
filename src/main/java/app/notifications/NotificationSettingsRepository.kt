/*
 * Produces the list of enabled notification features by trying the user's own settings first and
 * falling back to the provider's default channels. fetchEnabledNotifications calls the user
 * fetcher once; an error result or a null list both lead to fetchDefaultProviderSettings, which
 * calls the default-provider fetcher and maps its outcome into an EnabledNotificationsResult. The
 * default-provider fetcher is called only when the user result is unusable, and an error is
 * returned only when that fallback fails as well.
 */
package app.notifications

import app.notification.data.NotificationFeature
import app.notifications.DefaultProviderNotificationsFetcher.DefaultProviderNotificationsResult.DefaultProviderError
import app.notifications.DefaultProviderNotificationsFetcher.DefaultProviderNotificationsResult.DefaultProviderSuccess
import app.notifications.NotificationsFetcher.EnabledNotificationsResult
import app.notifications.NotificationsFetcher.EnabledNotificationsResult.EnabledNotificationsError
import app.notifications.NotificationsFetcher.EnabledNotificationsResult.EnabledNotificationsSuccess
import app.notifications.UserNotificationsFetcher.UserNotificationsResult.UserNotificationsError
import app.notifications.UserNotificationsFetcher.UserNotificationsResult.UserNotificationsSuccess

/**
 * Fetches notifications in the following order:
 * 1. User notifications
 * 2. Default provider channels
 */
class NotificationSettingsRepository(
    private val getUserNotificationsAction: UserNotificationsFetcher,
    private val getDefaultProviderNotificationsAction: DefaultProviderNotificationsFetcher,
) : NotificationsFetcher {

    override suspend fun fetchEnabledNotifications(): EnabledNotificationsResult {
        // A failure of the user fetch is not passed on; its error message is dropped and the
        // defaults are tried instead.
        return when (val result = getUserNotificationsAction.fetchUserNotifications()) {
            is UserNotificationsError -> {
                fetchDefaultProviderSettings()
            }

            is UserNotificationsSuccess -> {
                // A null list also triggers the fallback, but an empty list is returned as a
                // success with nothing enabled.
                return if (result.userNotifications == null) {
                    fetchDefaultProviderSettings()
                } else {
                    // UNSUPPORTED entries are removed only on this path; the default-provider list
                    // is passed through unfiltered.
                    EnabledNotificationsSuccess(userNotifications = result.userNotifications.filter { it != NotificationFeature.UNSUPPORTED })
                }
            }
        }
    }

    private suspend fun fetchDefaultProviderSettings(): EnabledNotificationsResult {
        return when (val defaultProviderChannelsResult = getDefaultProviderNotificationsAction.fetchDefaultProviderNotifications()) {
            is DefaultProviderError -> {
                // When both fetches fail, this is the error the caller sees.
                EnabledNotificationsError(errorMessage = defaultProviderChannelsResult.errorMessage)
            }

            is DefaultProviderSuccess -> {
                EnabledNotificationsSuccess(userNotifications = defaultProviderChannelsResult.defaultProviderNotifications)
            }
        }
    }
}
