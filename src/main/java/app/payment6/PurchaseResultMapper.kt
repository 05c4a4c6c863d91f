/*
 * Maps purchase responses into PurchaseResult for two result types: Result<ResponseBody2<*>,
 * RequestError> through unwrap, and ApiResult through foldResult. A success body becomes Success.
 * An API or HTTP failure is logged and becomes UnknownError with an error code and messages. A
 * connectivity failure logs at WARN and becomes ConnectivityError. A generic failure logs at ERROR
 * and becomes UnknownError with no detail. The other public functions forward to these two mappers
 * under other names.
 */
package app.payment6

import api.response.RequestError
import api.response.ResponseBody2
import api.models.ErrorResponse.ErrorDetail
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.network2.ApiResult
import app.network2.ApiResult.ApiFailure
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiErrorBody
import logging.LogLevel
import logging.Logger

/**
 * Each of the four unwrap branches goes to a matching private mapper below, and each mapper logs
 * against this same result.
 */
fun Result<ResponseBody2<*>, RequestError>.mapPurchaseResult() =
    unwrap(
        { PurchaseResult.Success(it) },
        { apiSuccess -> mapPurchaseFailure(this, apiSuccess) },
        { error -> mapPurchaseConnectivityError(this, error) },
        { error -> mapPurchaseError(this, error) },
    )

/** The name PurchaseHandler calls [mapPurchaseResult] by. */
fun Result<ResponseBody2<*>, RequestError>.toPurchaseResult() = mapPurchaseResult()

/** [mapPurchaseResult] taking the result as an argument, as RidePurchaser calls it. */
@JvmName("mapPurchaseResultOf")
fun mapPurchaseResult(result: Result<ResponseBody2<*>, RequestError>) = result.mapPurchaseResult()

/** [mapPurchaseResult] as TipPurchaseProcessor calls it. */
object PurchaseResultMapper {
    // Delegates to the extension, so every entry point for this result type yields the same
    // PurchaseResult.
    fun mapPurchaseResult(result: Result<ResponseBody2<*>, RequestError>) = result.mapPurchaseResult()
}

/** [mapApiPurchaseResult] under the name the voucher renewer calls it by. */
fun ApiResult<*>.mapPurchaseResult() = mapApiPurchaseResult()

fun ApiResult<*>.mapApiPurchaseResult() =
    foldResult(
        { PurchaseResult.Success(it) },
        { httpFailure -> mapPurchaseSuccess(this, httpFailure) },
        { connectivityFailure -> mapApiConnectivityError(this, connectivityFailure) },
        { error -> mapApiPurchaseError(this, error) },
    )

/** The name the personal discount and credit package purchases call [mapApiPurchaseResult] by. */
fun ApiResult<*>.mapQnPurchaseResult() = mapApiPurchaseResult()

/**
 * Keeps each error's message in order; an empty error list gives an empty list.
 */
private fun List<ApiErrorBody.ApiError>.extractApiErrorMessages() = map { it.message }

private fun List<ErrorDetail>.toMessageList() = map { it.message }

private fun mapPurchaseSuccess(
    apiResult: ApiResult<*>,
    httpFailure: ApiFailure.HttpFailure,
): PurchaseResult {
    apiResult.logError(httpFailure) { "Failed to perform purchase" }
    // firstErrorCode supplies the message, while errorCodes holds the message of every error.
    // Errors [A, B] give errorCodes = [A.message, B.message].
    return PurchaseResult.UnknownError(
        message = httpFailure.firstErrorCode(),
        errorCodes = httpFailure.errors.extractApiErrorMessages(),
    )
}

private fun mapApiConnectivityError(
    apiResult: ApiResult<*>,
    connectivityFailure: ApiFailure.ConnectivityFailure,
): PurchaseResult {
    // The level check skips the warn call when WARN is not loggable; the failure's error is logged
    // as the throwable.
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(apiResult, "Failed to perform purchase. Connectivity error", connectivityFailure.error)
    }
    return PurchaseResult.ConnectivityError
}

private fun mapApiPurchaseError(
    apiResult: ApiResult<*>,
    error: ApiFailure.GenericFailure,
): PurchaseResult {
    if (Logger.isLoggable(LogLevel.ERROR)) {
        Logger.error(apiResult, "Failed to perform purchase", error.error)
    }
    // A generic failure carries no server detail, so message is null and errorCodes is empty.
    return PurchaseResult.UnknownError(message = null, errorCodes = emptyList())
}

private fun <T> mapPurchaseFailure(
    result: Result<T, RequestError>,
    apiSuccess: RequestError.ApiError,
): PurchaseResult {
    result.logError(apiSuccess) { "Failed to perform purchase" }
    // Same shape as mapPurchaseSuccess for RequestError: parseErrorCode gives the message, and
    // errorCodes lists the messages of apiSuccess.errors.
    return PurchaseResult.UnknownError(
        message = apiSuccess.parseErrorCode(),
        errorCodes = apiSuccess.errors.extractApiErrorMessages(),
    )
}

private fun <T> mapPurchaseConnectivityError(
    result: Result<T, RequestError>,
    error: RequestError.ConnectivityError,
): PurchaseResult {
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(result, "Failed to perform purchase. Connectivity error", error.throwable)
    }
    return PurchaseResult.ConnectivityError
}

private fun <T> mapPurchaseError(
    result: Result<T, RequestError>,
    error: RequestError.GenericError,
): PurchaseResult {
    if (Logger.isLoggable(LogLevel.ERROR)) {
        Logger.error(result, "Failed to perform purchase", error.throwable)
    }
    return PurchaseResult.UnknownError(message = null, errorCodes = emptyList())
}
