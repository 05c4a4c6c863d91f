/*
 * Loads the provider's default notification channels with one service call and turns the outcome
 * into a DefaultProviderNotificationsResult. fetchDefaultProviderNotifications hands the call's
 * result to foldResult together with four handlers: one for success and one each for HTTP,
 * connectivity and generic failures. On success, the channels of every settings entry are merged
 * into one list without duplicates and converted. Each failure handler logs the problem and
 * returns a DefaultProviderError carrying a message for the user.
 */
package app.notifications

import app.network2.ApiResult.ApiFailure.ConnectivityFailure
import app.network2.ApiResult.ApiFailure.GenericFailure
import app.network2.ApiResult.ApiFailure.HttpFailure
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.notification.data.toChannel
import app.notifications.DefaultProviderNotificationsFetcher.DefaultProviderNotificationsResult
import app.notifications.DefaultProviderNotificationsFetcher.DefaultProviderNotificationsResult.DefaultProviderError
import app.notifications.DefaultProviderNotificationsFetcher.DefaultProviderNotificationsResult.DefaultProviderSuccess
import app.resources.R
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiProviderNotificationSettingsResponse
import logging.logError
import logging.logWarning

/**
 * Fetches the default notification channels of the provider from the [PassengerService].
 */
class ProviderNotificationSettingsFetcher(
    private val iokiService: PassengerService,
) : DefaultProviderNotificationsFetcher {

    override suspend fun fetchDefaultProviderNotifications(): DefaultProviderNotificationsResult {
        // foldResult passes the success value to toProviderNotificationsResult, so it arrives as a
        // list of provider notification settings.
        val result = iokiService.fetchBootstrap()
        return result.foldResult(
            ::toProviderNotificationsResult,
            ::handleApiError,
            ::handleConnectivityError,
            ::handleGenericError,
        )
    }

    private fun toProviderNotificationsResult(
        providerNotifications: List<ApiProviderNotificationSettingsResponse>,
    ): DefaultProviderNotificationsResult {
        // distinct runs before toChannel, so duplicates are removed by their raw API value and
        // first-seen order is kept; for example, entries with channels [a, b] and [b, c] give [a,
        // b, c]. An empty list still gives a success with no channels.
        return providerNotifications
            .flatMap { it.channels }
            .distinct()
            .map { it.toChannel() }
            .let { DefaultProviderSuccess(it) }
    }

    /**
     * The message is the HTTP failure's first error code, not a fixed string.
     */
    private fun handleApiError(apiError: HttpFailure): DefaultProviderNotificationsResult {
        logError(apiError) { "Api error. Failed to fetch provider notification settings" }
        return DefaultProviderError(apiError.firstErrorCode())
    }

    private fun handleConnectivityError(connectivityError: ConnectivityFailure): DefaultProviderNotificationsResult {
        // Connectivity problems are logged as warnings, while the other failures are logged as
        // errors.
        logWarning(connectivityError.error) {
            "Connectivity error. Failed to fetch provider notification settings"
        }
        // The user fetcher uses this same string resource for its connectivity failures.
        return DefaultProviderError(TextRef.ofResource(R.string.ux_add_payment_failure_internet_check))
    }

    private fun handleGenericError(genericError: GenericFailure): DefaultProviderNotificationsResult {
        logError(
            genericError.error,
        ) { "Generic error. Failed to fetch provider notification settings" }

        // Unlike the user fetcher, a generic failure here still carries a message.
        return DefaultProviderError(TextRef.ofResource(R.string.global_sth_went_wrong))
    }
}
