/*
 * Helpers for consuming ApiResult values: reading or testing the error entries of an HttpFailure,
 * logging a failure at a severity chosen from its kind and status, and routing a result to one
 * callback per case. The three extension folds share the same exhaustive when over the sealed
 * leaves. The top-level foldResult calls the extension without an intercepted callback, so
 * intercepted failures reach its HTTP callback.
 */
package app.network2

import app.network2.ApiResult.ApiFailure.HttpFailure
import app.network2.ApiResult.ApiFailure.HttpFailure.GenericHttpFailure
import app.network2.ApiResult.ApiFailure.HttpFailure.InterceptedFailure
import app.network2.ApiResult.ApiFailure.ConnectivityFailure
import app.network2.ApiResult.ApiFailure.GenericFailure
import app.text.TextRef
import logging.LogLevel
import logging.Logger

/**
 * Reads the message of the first error entry, not its code, and wraps it as a TextRef. The result
 * is null when errors is empty or that message is null.
 */
fun HttpFailure.firstErrorCode(): TextRef? = errors.firstOrNull()?.message?.let { TextRef.CREATOR.ofString(it) }

@JvmName("firstErrorCodeOf")
fun firstErrorCode(failure: HttpFailure): TextRef? = failure.firstErrorCode()

/**
 * True when any entry's code equals the enum's code; an empty errors list gives false.
 */
fun HttpFailure.hasErrorCode(code: ApiErrorCode): Boolean =
    errors.any { it.code == code.code }

/**
 * Builds, for example, "HTTP 500" for a generic failure with no entries, or "HTTP 406
 * (intercepted) with error codes=[...]" when entries exist.
 */
private fun HttpFailure.toLogString(): String = buildString {
    append("HTTP $httpStatusCode")
    if (this@toLogString is HttpFailure.InterceptedFailure) append(" (intercepted)")

    val codes = errors.map { it.code }
    if (codes.isNotEmpty()) append(" with error codes=$codes")
}

fun Any.logError(error: HttpFailure, messageBlock: () -> Any?) {
    // messageBlock is invoked on every call, before any level check, so its cost and side effects
    // happen even when nothing is written.
    val fullMessage = "${messageBlock()} | ${error.toLogString()}"

    // Intercepted failures and 422 responses are logged as warnings, all others as errors. A 404
    // GenericHttpFailure logs at ERROR, while a 422 one logs at WARN.
    if (error is HttpFailure.InterceptedFailure || error.httpStatusCode == 422) {
        if (Logger.isLoggable(LogLevel.WARN)) Logger.warn(this, fullMessage, null)
    } else {
        if (Logger.isLoggable(LogLevel.ERROR)) Logger.error(this, fullMessage, null)
    }
}

/**
 * @param onIntercepted defaults to [onApiError]
 */
fun <T, R> ApiResult<T>.foldResult(
    onSuccess: (data: T) -> R,
    onApiError: (failure: HttpFailure) -> R,
    onConnectivityError: (failure: ConnectivityFailure) -> R,
    onGenericError: (failure: GenericFailure) -> R,
    onIntercepted: (failure: InterceptedFailure) -> R = onApiError
) = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is GenericHttpFailure -> onApiError(this)
    is InterceptedFailure -> onIntercepted(this)
    is ConnectivityFailure -> onConnectivityError(this)
    is GenericFailure -> onGenericError(this)
}

/**
 * Routes each case exactly as foldResult does. An InterceptedFailure goes to onIntercepted, which
 * falls back to onApiError when omitted, and a GenericHttpFailure always goes to onApiError.
 */
fun <T, R> ApiResult<T>.foldResultChecked(
    onSuccess: (data: T) -> R,
    onApiError: (failure: HttpFailure) -> R,
    onConnectivityError: (failure: ConnectivityFailure) -> R,
    onGenericError: (failure: GenericFailure) -> R,
    onIntercepted: (failure: InterceptedFailure) -> R = onApiError
) = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is GenericHttpFailure -> onApiError(this)
    is InterceptedFailure -> onIntercepted(this)
    is ConnectivityFailure -> onConnectivityError(this)
    is GenericFailure -> onGenericError(this)
}

/**
 * Same routing again; the result type R is whatever the callbacks return.
 */
fun <T, R> ApiResult<T>.handleResult(
    onSuccess: (data: T) -> R,
    onApiError: (failure: HttpFailure) -> R,
    onConnectivityError: (failure: ConnectivityFailure) -> R,
    onGenericError: (failure: GenericFailure) -> R,
    onIntercepted: (failure: InterceptedFailure) -> R = onApiError
) = when (this) {
    is ApiResult.Success -> onSuccess(data)
    is GenericHttpFailure -> onApiError(this)
    is InterceptedFailure -> onIntercepted(this)
    is ConnectivityFailure -> onConnectivityError(this)
    is GenericFailure -> onGenericError(this)
}

/**
 * [foldResult] with the result passed in; the HTTP failures (intercepted ones too) go to [onHttpError].
 */
fun <T, R> foldResult(
    result: ApiResult<T>,
    onSuccess: (data: T) -> R,
    onHttpError: (failure: HttpFailure) -> R,
    onConnectivityError: (failure: ConnectivityFailure) -> R,
    onGenericError: (failure: GenericFailure) -> R,
): R = result.foldResult(onSuccess, onHttpError, onConnectivityError, onGenericError)

/**
 * The same log line with the tag passed first, as callers outside an extension scope write it.
 */
@JvmName("logErrorWithTag")
fun logError(tag: Any, error: HttpFailure, messageBlock: () -> Any?) = tag.logError(error, messageBlock)
