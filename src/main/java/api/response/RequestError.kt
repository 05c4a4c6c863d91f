package api.response

import com.dormeria.lib.api.v1.models.ApiErrorBody

/**
 * Why a request to the backend failed. An ApiError carries the HTTP status and the errors parsed
 * from the body; BootstrapV2HttpError is the intercepted kind that the app handles specially.
 */
sealed class RequestError {

    sealed class ApiError : RequestError() {
        abstract val errors: List<ApiErrorBody.ApiError>
        abstract val statusCode: Int

        data class ApiErrorResponse(
            override val errors: List<ApiErrorBody.ApiError>,
            override val statusCode: Int,
        ) : ApiError()

        data class BootstrapV2HttpError(
            override val errors: List<ApiErrorBody.ApiError>,
            override val statusCode: Int,
        ) : ApiError()
    }

    data class ConnectivityError(val throwable: Throwable) : RequestError()

    data class GenericError(val throwable: Throwable) : RequestError()
}
