/*
 * Models the outcome of an API call as a closed hierarchy: a Success with data and optional meta,
 * or a failure split into connectivity errors, HTTP failures with parsed error entries and a
 * status code, and other throwables. Every level is sealed, so a when over the leaf classes is
 * exhaustive without an else branch, which the fold helpers rely on.
 */
package app.network2

import com.dormeria.lib.api.v1.models.ApiBody
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

sealed class ApiResult<out T> {
    data class Success<out T>(
        val data: T,
        val meta: ApiBody.Meta?
    ) : ApiResult<T>()

    /**
     * Both HTTP leaves extend HttpFailure, so callers can treat an intercepted failure as an
     * ordinary HTTP one when they don't care about interception.
     */
    sealed class ApiFailure : ApiResult<Nothing>() {
        data class ConnectivityFailure(
            val error: Throwable
        ) : ApiFailure() {
            override fun toString(): String = "Connectivity(error=$error)"
        }

        sealed class HttpFailure : ApiFailure() {
            /**
             * Each leaf supplies these through its constructor.
             */
            abstract val errors: List<ApiError>
            abstract val httpStatusCode: Int

            /** httpStatusCode, as the user update reads it. */
            val statusCode: Int get() = httpStatusCode

            data class GenericHttpFailure(
                override val errors: List<ApiError>,
                override val httpStatusCode: Int
            ) : HttpFailure() {
                override fun toString(): String = "Generic(errors=$errors, httpStatusCode=$httpStatusCode)"
            }

            /**
             * Represents an intercepted error that should be handled by the application as a special case.
             * F.ex. if an update is mandatory.
             */
            data class InterceptedFailure(
                override val errors: List<ApiError>,
                override val httpStatusCode: Int
            ) : HttpFailure() {

                /**
                 * Computed once, at construction, from the constructor values. AppVersionOutdated
                 * needs both conditions: some entry whose code matches VERSION_OUTDATED and status
                 * 406. That code under a 400, or a 406 without it, yields Other. Because it is not
                 * a constructor property, it is left out of equals, hashCode and toString.
                 */
                val reason: InterceptedReason = run {
                    when {
                        errors.any { it.code == ApiErrorCode.VERSION_OUTDATED.code } && httpStatusCode == 406 ->
                            InterceptedReason.AppVersionOutdated

                        else ->
                            InterceptedReason.Other
                    }
                }

                override fun toString(): String = "Intercepted(errors=$errors, httpStatusCode=$httpStatusCode)"

                /**
                 * Other covers every intercepted failure that does not meet both outdated
                 * conditions.
                 */
                enum class InterceptedReason {
                    AppVersionOutdated,
                    Other, // every other request
                }
            }
        }

        data class GenericFailure(
            val error: Throwable
        ) : ApiFailure() {
            override fun toString(): String = "Generic(error=$error)"
        }
    }
}
