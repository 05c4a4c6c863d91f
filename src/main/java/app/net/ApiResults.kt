/*
 * Helpers that turn ResponseBody2 network results into app results: fold unwraps the body on
 * success and routes each RequestError subtype to its own handler, unwrap collapses that into one
 * value, and the rest read or log ApiError details.
 */
@file:JvmName("ApiResults")

package app.net

import api.response.RequestError
import api.response.RequestError.ApiError
import api.response.RequestError.ApiError.ApiErrorResponse
import api.response.RequestError.ApiError.BootstrapV2HttpError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import api.response.ResponseBody2
import app.result.Result
import app.result.fold
import app.result.map
import app.result.mapError
import app.text.TextRef
import logging.LogLevel
import logging.Logger

internal inline fun <T, R, E> Result<ResponseBody2<T>, RequestError>.fold(
    onSuccess: (T) -> R,
    noinline onApiError: (ApiError) -> E,
    onConnectivityError: (ConnectivityError) -> E,
    onGenericError: (GenericError) -> E,
    noinline onIntercepted: (BootstrapV2HttpError) -> E = onApiError,
): Result<R, E> = map { response -> onSuccess(response.body) }
    .mapError { error ->
        when (error) {
            is ApiErrorResponse -> onApiError(error)
            is BootstrapV2HttpError -> onIntercepted(error)
            is ConnectivityError -> onConnectivityError(error)
            is GenericError -> onGenericError(error)
        }
    }

internal inline fun <T, R> Result<ResponseBody2<T>, RequestError>.unwrap(
    onSuccess: (T) -> R,
    noinline onApiError: (ApiError) -> R,
    onConnectivityError: (ConnectivityError) -> R,
    onGenericError: (GenericError) -> R,
    noinline onIntercepted: (BootstrapV2HttpError) -> R = onApiError,
): R = fold(
    onSuccess = onSuccess,
    onApiError = onApiError,
    onConnectivityError = onConnectivityError,
    onGenericError = onGenericError,
    onIntercepted = onIntercepted,
).fold(
    onSuccess = { it },
    onFailure = { it },
)

/**
 * Null when there are no errors or the first one has no message.
 */
internal fun ApiError.parseErrorCode(): TextRef? =
    errors.firstOrNull()?.message?.let { TextRef.ofString(it) }

private fun ApiError.describeError(): String {
    val errorDescription = StringBuilder()
    // Builds, for example, "HTTP 422 (intercepted) with error codes=[a, b]"; each suffix appears
    // only when it applies.
    errorDescription.append("HTTP ${statusCode}")

    if (this is BootstrapV2HttpError) {
        errorDescription.append(" (intercepted)")
    }

    val errorCodes = errors.map { it.code }
    if (errorCodes.isNotEmpty()) {
        errorDescription.append(" with error codes=$errorCodes")
    }

    return errorDescription.toString()
}

internal fun Any.logError(
    error: ApiError,
    messageBlock: () -> Any?,
) {
    // The message block and the description are evaluated even if neither log level is enabled.
    val message = "${messageBlock()} | ${error.describeError()}"

    when {
        // Intercepted errors and 422 responses log as warnings; everything else logs as an error.
        error is BootstrapV2HttpError || error.statusCode == 422 ->
            if (Logger.isLoggable(LogLevel.WARN)) Logger.warn(this, message, null)

        else ->
            if (Logger.isLoggable(LogLevel.ERROR)) Logger.error(this, message, null)
    }
}
