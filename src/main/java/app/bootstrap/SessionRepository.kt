/*
 * Contract for loading the session bootstrap from the backend. Both fetch calls answer with a
 * SessionResult, which is either a Success carrying the bootstrap or one of the SessionError
 * cases.
 */
package app.bootstrap

import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    suspend fun fetchSession(): SessionResult
    suspend fun fetchBootstrap(): SessionResult

    /** Each bootstrap loaded from the backend from the time of collecting on. */
    val loadedBootstraps: Flow<ApiBootstrapResponse>

    sealed interface SessionResult {
        data class Success(val bootstrap: ApiBootstrapResponse) : SessionResult

        sealed interface SessionError : SessionResult {
            sealed interface ApiError : SessionError {
                data class Api(val message: TextRef?) : ApiError

                /**
                 * Nested in ApiError but typed only as SessionError, so an is ApiError check does
                 * not match it. It keeps the HTTP status next to the reason.
                 */
                data class Intercepted(
                    val httpStatusCode: Int,
                    val reason: InterceptedReason,
                ) : SessionError {
                    enum class InterceptedReason {
                        AppVersionOutdated, Unauthorized, Other
                    }
                }
            }
            data object Connectivity : SessionError
            data object Generic : SessionError
        }
    }

    /**
     * Failure cases that mirror SessionError, but the interception cases carry no HTTP status.
     */
    sealed interface SessionFailure {
        sealed interface ApiSessionFailure : SessionFailure {
            data class Api(val message: TextRef?) : ApiSessionFailure

            /**
             * The three reasons are nested objects that are ApiSessionFailure themselves, not
             * subtypes of Intercepted, so an is Intercepted check matches only this object.
             */
            data object Intercepted : ApiSessionFailure {
                data object AppVersionOutdated : ApiSessionFailure
                data object Unauthorized : ApiSessionFailure
                data object Other : ApiSessionFailure
            }
        }

        data object Connectivity : SessionFailure
        data object Generic : SessionFailure
    }
}
