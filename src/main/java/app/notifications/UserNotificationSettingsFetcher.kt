/*
 * Loads the user's own notification channels and maps the call's outcome to a
 * UserNotificationsResult. It has the same shape as the provider fetcher, but it uses
 * foldResultChecked and accepts a nullable success value. A null list passes through as a success
 * with null userNotifications; the repository takes that as a reason to use the provider defaults.
 * Failures are logged and returned as UserNotificationsError.
 */
package app.notifications

import app.network2.ApiResult.ApiFailure.ConnectivityFailure
import app.network2.ApiResult.ApiFailure.GenericFailure
import app.network2.ApiResult.ApiFailure.HttpFailure
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResultChecked
import app.network2.logError
import app.notification.data.toChannel
import app.notifications.UserNotificationsFetcher.UserNotificationsResult
import app.notifications.UserNotificationsFetcher.UserNotificationsResult.UserNotificationsError
import app.notifications.UserNotificationsFetcher.UserNotificationsResult.UserNotificationsSuccess
import app.resources.R
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiUserNotificationSettingsResponse
import logging.logError
import logging.logWarning

/**
 * Fetches the user's notification channels from the [PassengerService].
 */
class UserNotificationSettingsFetcher(
    private val iokiService: PassengerService,
) : UserNotificationsFetcher {

    override suspend fun fetchUserNotifications(): UserNotificationsResult {
        // The success branch receives a nullable list of user notification settings, and
        // toUserNotificationsResult handles the null case.
        return iokiService.fetchPaymentMethods()
            .foldResultChecked(
                ::toUserNotificationsResult,
                ::handleApiError,
                ::handleConnectivityError,
                ::handleGenericError,
            )
    }

    private fun toUserNotificationsResult(
        userNotificationSettings: List<ApiUserNotificationSettingsResponse>?,
    ): UserNotificationsResult {
        // The safe calls keep a null input as null, so the result is
        // UserNotificationsSuccess(null) rather than an empty list; the repository falls back to
        // provider defaults for null but not for an empty list. Duplicates are removed by raw API
        // value before conversion.
        return userNotificationSettings
            ?.flatMap { it.channels }
            ?.distinct()
            ?.map { it.toChannel() }
            .let { UserNotificationsSuccess(userNotifications = it) }
    }

    private fun handleApiError(apiError: HttpFailure): UserNotificationsResult {
        logError(apiError) { "API error. Failed to fetch user notification settings" }
        // The message is the HTTP failure's first error code.
        return UserNotificationsError(errorMessage = apiError.firstErrorCode())
    }

    private fun handleConnectivityError(connectivityError: ConnectivityFailure): UserNotificationsResult {
        logWarning(connectivityError.error) { "Connectivity error. Failed to fetch user notification settings" }
        // Connectivity problems are logged as warnings, and the message is a fixed string
        // resource.
        return UserNotificationsError(errorMessage = TextRef.ofResource(R.string.ux_add_payment_failure_internet_check))
    }

    private fun handleGenericError(genericError: GenericFailure): UserNotificationsResult {
        logError(genericError.error) { "Generic error. Failed to fetch user notification settings" }
        // A generic failure carries no message, whereas the provider fetcher supplies a fixed one.
        return UserNotificationsError(errorMessage = null)
    }
}
