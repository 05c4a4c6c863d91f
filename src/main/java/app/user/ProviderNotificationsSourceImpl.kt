/*
 * Fetches provider notification settings from the passenger service and turns the outcome into a
 * FetchResult. fetchSettings hands the call's result to foldResult with one mapper per outcome.
 * Success merges the channels of all responses, an HTTP failure keeps its first error code, and
 * connectivity and generic failures map to fixed resource texts. Each failure is logged before its
 * error result is returned.
 */
package app.user

import com.dormeria.lib.api.v1.models.ApiProviderNotificationSettingsResponse
import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.notification.data.toChannel
import app.resources.AppResourceIds
import app.text.TextRef
import kotlin.collections.distinct
import logging.LogLevel
import logging.Logger

class ProviderNotificationsSourceImpl(
    private val iokiService: PassengerService,
) : ProviderNotificationsSource {

    override suspend fun fetchSettings(): ProviderNotificationsSource.FetchResult =
        iokiService.fetchNotificationSettings().foldResult(
            this::toSuccessResult,
            this::toApiErrorResult,
            this::toConnectivityErrorResult,
            this::toGenericErrorResult
        )

    /**
     * Channels of every response are merged, and distinct drops repeated ones before conversion,
     * so two responses that both list channel A give one Channel; an empty response list gives
     * Success with an empty list.
     */
    private fun toSuccessResult(settings: List<ApiProviderNotificationSettingsResponse>):
            ProviderNotificationsSource.FetchResult =
                ProviderNotificationsSource.FetchResult.Success(
                    settings
                        .flatMap { it.channels }
                        .distinct()
                        .map { it.toChannel() }
                )

    private fun toApiErrorResult(failure: ApiResult.ApiFailure.HttpFailure): ProviderNotificationsSource.FetchResult {
        logError(this, failure) { "Api error. Failed to fetch provider notification settings" }
        // The message may be null when the failure carries no error code, which the nullable
        // errorMessage allows.
        return ProviderNotificationsSource.FetchResult.Error(failure.firstErrorCode())
    }

    private fun toConnectivityErrorResult(failure: ApiResult.ApiFailure.ConnectivityFailure): ProviderNotificationsSource.FetchResult {
        if (Logger.isLoggable(LogLevel.WARN)) {
            // The warning is only written when WARN logging is enabled, and the error result is
            // returned either way.
            Logger.warn(this, "Connectivity error. Failed to fetch provider notification settings", failure.error)
        }
        return ProviderNotificationsSource.FetchResult.Error(TextRef.ofResource(AppResourceIds.connectivityError))
    }

    private fun toGenericErrorResult(failure: ApiResult.ApiFailure.GenericFailure): ProviderNotificationsSource.FetchResult {
        if (Logger.isLoggable(LogLevel.ERROR)) {
            Logger.error(this, "Generic error. Failed to fetch provider notification settings", failure.error)
        }
        // Unlike the HTTP case, this message is a fixed resource, whatever the failure's cause.
        return ProviderNotificationsSource.FetchResult.Error(TextRef.ofResource(AppResourceIds.genericError))
    }
}
