/*
 * Builds the data for notification settings from three sources: the providers that offer
 * notifications, the channels the user has enabled, and the user's email state. Both notification
 * lists are fetched concurrently, while the email state is resolved in the calling coroutine. The
 * two list Results are then zipped into one data object, and any missing error text becomes a
 * default message.
 */
package app.notifications

import app.model.state.ConfirmationState
import app.resources.AppResourceIds
import app.result.Result
import app.status.Status
import app.result.failure
import app.result.getOrNull
import app.result.mapError
import app.result.success
import app.result.zipWith
import app.text.TextRef
import app.user.GetUserProfileAction
import app.user.ProviderNotificationsSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.logWarning

internal class NotificationSettingsRepository2(
    private val getAvailableProviderNotificationsAction: ProviderNotificationsSource,
    private val getEnabledNotificationsAction: NotificationsFetcher,
    private val getUserProfileAction: GetUserProfileAction,
) : NotificationChannelsFetcher {

    override suspend fun fetchNotificationChannels(): Result<NotificationChannelsFetcher.NotificationChannelsData, TextRef> = coroutineScope {
        // Both async children start before the profile lookup below, so the three calls overlap;
        // coroutineScope keeps this function from returning until both children finish.
        val result = async { fetchAvailableProviders() }
        val enabledNotifications = async { fetchUserNotifications() }
        val notificationsAvailability = resolveNotificationsAvailability()

        result.await().zipWith(enabledNotifications.await()) { availableProviderNotifications, notificationChannels ->
            NotificationChannelsFetcher.NotificationChannelsData(
                availableProviderNotificationsList = availableProviderNotifications,
                notificationChannels = notificationChannels,
                notificationsAvailability = notificationsAvailability,
            )
        }.mapError { error ->
            // Fall back to a generic error text when the failure carries none
            error ?: TextRef.ofResource(AppResourceIds.defaultError)
        }
    }

    /**
     * On error this logs a warning and passes on the message as given, even when it is null,
     * because fetchNotificationChannels fills in the default text.
     */
    private suspend fun fetchUserNotifications(): Result<List<NotificationChannel>, TextRef?> = when (val result = getEnabledNotificationsAction.fetchEnabledNotifications()) {
        is NotificationsFetcher.EnabledNotificationsResult.EnabledNotificationsSuccess -> result.enabledNotifications.success()
        is NotificationsFetcher.EnabledNotificationsResult.EnabledNotificationsError -> {
            logWarning { "Failed to collect user notification settings" }
            result.errorMessage.failure()
        }
    }

    /**
     * Mirrors fetchUserNotifications: a logged failure carrying a possibly null message, or the
     * list wrapped as success.
     */
    private suspend fun fetchAvailableProviders(): Result<List<AvailableProviderNotification>, TextRef?> = when (val result = getAvailableProviderNotificationsAction.fetchSettings()) {
        is ProviderNotificationsSource.FetchResult.Error -> {
            logWarning { "Failed to collect available provider notification settings" }
            result.errorMessage.failure()
        }
        is ProviderNotificationsSource.FetchResult.Success -> result.availableProviderNotificationsList.success()
    }

    /**
     * The user profile never fails this function; it only chooses the confirmation state that goes
     * into the data.
     */
    private suspend fun resolveNotificationsAvailability(): ConfirmationState {
        val userProfile = getUserProfileAction().getOrNull()
        val emailAddress = userProfile?.emailAddress
        return when {
            // A null profile or a null email also lands here, so NotProvided takes precedence over
            // the confirmation flag.
            emailAddress.isNullOrEmpty() -> ConfirmationState.NotProvided.INSTANCE
            // A null flag counts as unconfirmed, just like false.
            userProfile?.emailAddressConfirmed != true -> ConfirmationState.NotConfirmed.INSTANCE
            else -> ConfirmationState.Valid.INSTANCE
        }
    }
}
