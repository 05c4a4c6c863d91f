/*
 * Sends one notification settings update to the passenger service once per notification category
 * and folds the outcomes into a single result. updateSettings first suspends until the auth
 * session emits a user id. It then sends a request for each of the five categories in list order.
 * Each failure is logged and sets shared local variables, so the method returns Error when any
 * category failed and Success otherwise.
 */
package app.notifications

import app.model.state.NotificationSettingsUpdate
import app.model.state.NotificationType
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.notifications.NotificationSettingsUpdater.UpdateSettingsResult
import app.resources.AppResourceIds
import app.text.TextRef
import auth.AuthSession
import auth.userIdFlowable
import kotlinx.coroutines.reactive.awaitFirst
import logging.LogLevel
import logging.Logger

class UserNotificationSettingsUpdater(
    private val iokiService: PassengerService,
    private val userAuthRepository: AuthSession,
) : NotificationSettingsUpdater {
    /**
     * These categories are sent on every update, in this order, and adding one here adds one more
     * request per call.
     */
    private val notificationCategories: List<NotificationType> =
        listOf(
            NotificationType.RIDE,
            NotificationType.BOOKING,
            NotificationType.BOOKING_BY_OPERATOR,
            NotificationType.PAYMENT,
            NotificationType.REFERRAL,
        )

    /**
     * Suspends until the user id stream emits its first value; awaitFirst throws if the stream
     * completes without emitting.
     */
    private suspend fun awaitAuthState(): String = userAuthRepository.userIdFlowable().awaitFirst()

    override suspend fun updateSettings(settingsUpdate: NotificationSettingsUpdate): UpdateSettingsResult {
        val token = awaitAuthState()

        // Both variables are written from inside the fold callbacks, and a later failing category
        // overwrites the message of an earlier one, so the returned error reflects the last
        // failure.
        var error: TextRef? = TextRef.EMPTY
        var cancelled = false
        // A failure in one category does not stop later categories from being requested.
        notificationCategories.map { category ->
            iokiService
                .updateNotificationSetting(
                    toUpdateRequest(settingsUpdate, category),
                    category.channel,
                ).foldResult(
                    onSuccess = {},
                    onApiError = { errorResult ->
                        logError(errorResult) {
                            "API error. Failed to update \"${category.channel}\" user notification settings"
                        }
                        error =
                            errorResult.firstErrorCode()
                        cancelled = true
                    },
                    onConnectivityError = { connectivityResult ->
                        if (Logger.isLoggable(LogLevel.WARN)) {
                            Logger.warn(
                                this@UserNotificationSettingsUpdater,
                                "Connectivity error. Failed to update \"${category.channel}\" user notification settings",
                                connectivityResult.error,
                            )
                        }
                        error = TextRef.ofResource(AppResourceIds.connectivityError)
                        cancelled = true
                    },
                    onGenericError = { genericResult ->
                        if (Logger.isLoggable(LogLevel.ERROR)) {
                            Logger.error(
                                this@UserNotificationSettingsUpdater,
                                "Generic error. Failed to update \"${category.channel}\" user notification settings",
                                genericResult.error,
                            )
                        }
                        error = TextRef.ofResource(AppResourceIds.genericError)
                        cancelled = true
                    },
                )
        }
        // For example, if only PAYMENT hits a connectivity error, the result is Error carrying the
        // connectivity message.
        if (cancelled) return UpdateSettingsResult.Error(error)

        return UpdateSettingsResult.Success
    }
}
