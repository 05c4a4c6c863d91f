/*
 * Sends a new phone number with its token to the passenger service and turns any failure into an
 * AuthenticationOutcome. A rejected number that is already in use becomes PhoneNumberTaken,
 * connectivity failures become ConnectivityError, and other errors become UnknownError. A
 * successful update produces no outcome of its own; instead the injected AuthRequestAction runs
 * afterwards, and its converted result is what the caller receives.
 */
package account

import account.AuthenticationGateway.AuthenticationOutcome
import app.network2.ApiErrorCode
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.hasErrorCode
import app.network2.logError
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest
import logging.LogLevel
import logging.Logger
import logging.logError

internal class UpdatePhoneNumber(
    private val iokiService: PassengerService,
    private val requestUserAuthenticationAction: AuthRequestAction,
) : UpdateUserAuthenticationAction {
    override suspend fun updatePhoneNumber(
        phoneNumber: String,
        token: String,
    ): AuthenticationOutcome? {
        val request = ApiUpdatePhoneNumberRequest(phoneNumber, token)
        val result = iokiService.updatePhoneNumber(request)
        // Success folds to null on purpose, because the elvis operator at the end treats null as
        // "update done" and then runs the authentication request.
        return result.foldResult(
            onSuccess = { null },
            onApiError = { result ->
                if (result.hasErrorCode(ApiErrorCode.PHONE_NUMBER_IN_USE)) {
                    if (Logger.isLoggable(LogLevel.WARN)) {
                        Logger.warn(this@UpdatePhoneNumber, "Failed to update phone number: Phone number taken", null)
                    }
                    // This label returns from the onApiError lambda only, yielding
                    // PhoneNumberTaken as the fold's value instead of falling through to the
                    // logging below.
                    return@foldResult AuthenticationOutcome.PhoneNumberTaken
                }
                result.logError { "Failed to update phone number" }
                AuthenticationOutcome.UnknownError(result.firstErrorCode())
            },
            onConnectivityError = {
                val error = it.error
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this@UpdatePhoneNumber, "Failed to update phone number: Connectivity error", error)
                }
                AuthenticationOutcome.ConnectivityError
            },
            onGenericError = {
                val error = it.error
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    // Unexpected failures carry no API error code, so UnknownError gets null here,
                    // unlike the API-error branch, which passes the first code from the response.
                    Logger.error(this@UpdatePhoneNumber, "Failed to update phone number", error)
                }
                AuthenticationOutcome.UnknownError(null)
            },
        ) ?: requestUserAuthenticationAction.request().toOutcome()
    }
}
