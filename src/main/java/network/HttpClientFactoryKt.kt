/*
 * Builds the app's HTTP client in three layers: buildHttpClient makes the raw client,
 * AuthenticatedHttpClient wraps it with an auth provider made from the access token provider, and
 * InterceptingHttpClient wraps that with the interceptors. executeWithInterceptors turns an HTTP
 * response into a failed Result. It reads the error body, lets the interceptors pick a special
 * error type, and otherwise falls back to a plain API error response.
 */
package network

import api.models.ErrorDetail
import app.result.Result
import authclient.AuthenticatedHttpClient
import authtoken.createAuthProvider
import api.response.RequestError
import http.RawHttpClient
import httpsetup.buildHttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

/**
 * With only the first three arguments, the client has no interceptors, ignores reference times
 * through NO_OP_PROVIDER and keeps logging on.
 */
fun createClient(
    baseUrl: String,
    requestHeaders: RequestHeaders,
    accessTokenProvider: AccessTokenProvider,
    interceptors: Set<Interceptor> = emptySet(),
    timeOffsetProvider: TimeOffsetProvider = NO_OP_PROVIDER,
    logger: ((Any) -> Unit)? = null,
    enableLogging: Boolean = true
): HttpClient {
    val httpClient = buildHttpClient(
        baseUrl = baseUrl,
        requestHeaders = requestHeaders,
        timeOffsetProvider = timeOffsetProvider,
        logger = logger,
        enableLogging = enableLogging
    )

    return createClientFromHttp(accessTokenProvider, httpClient, interceptors)
}

fun createClientFromHttp(
    accessTokenProvider: AccessTokenProvider,
    iokiHttpClient: RawHttpClient,
    interceptors: Set<Interceptor>
): HttpClient {
    val client = AuthenticatedHttpClient(
        iokiHttpClient,
        createAuthProvider(accessTokenProvider)
    )

    return InterceptingHttpClient(client, interceptors)
}

/**
 * Every path returns Result.Failure, so callers should use this only for responses already known
 * to be errors.
 */
suspend fun HttpResponse.executeWithInterceptors(interceptors: Collection<Interceptor>): Result<Any, RequestError> {
    val engine = this.call
    val errorDetail = engine.body<ErrorDetail?>()

    val statusCode = this.status.value

    // A 502 skips the parsed errors even when a body was read, so a 502 with two errors still
    // gives an empty list, as does a missing body.
    val headers = (if (statusCode != 502 && errorDetail != null) {
        errorDetail.errors
    } else {
        null
    }) ?: emptyList()

    // Interceptors are asked in the collection's iteration order, and the first whose shouldHandle
    // returns true decides the result; later ones are never asked.
    val next = interceptors.firstNotNullOfOrNull { interceptor ->
        if (interceptor.shouldHandle(headers, statusCode)) {
            RequestError.ApiError.BootstrapV2HttpError(headers, statusCode)
        } else {
            null
        }
    }

    if (next != null) {
        return Result.Failure(next)
    }

    // Reached when the set is empty or no interceptor accepts the errors and status.
    return Result.Failure(RequestError.ApiError.ApiErrorResponse(headers, statusCode))
}
