package app.api

import app.network2.ApiErrorCode
import app.network2.ListItemChecker
import com.dormeria.lib.api.v1.models.ApiErrorBody
import httpsetup.buildHttpClient
import network.Interceptor
import network.createClientFromHttp
import okhttp3.Interceptor as OkHttpInterceptor

typealias RequestHeaders = network.RequestHeaders

typealias AccessTokenProvider = network.AccessTokenProvider

typealias TimeOffsetProvider = network.TimeOffsetProvider

/**
 * Builds the service on the Ktor client. The OkHttp interceptors run inside the engine. A 406 with
 * the version-outdated error is intercepted and its message handed to [onClientVersionMismatch], then the [errorHandlers] are asked.
 */
fun createClient(
    baseUrl: String,
    requestHeaders: RequestHeaders,
    interceptors: Set<OkHttpInterceptor>,
    timeOffsetProvider: TimeOffsetProvider,
    accessTokenProvider: AccessTokenProvider,
    onClientVersionMismatch: (String) -> Unit,
    logger: ((Any) -> Unit)? = null,
    errorHandlers: Set<ListItemChecker> = emptySet(),
): BaseService {
    val httpClient = buildHttpClient(
        baseUrl = baseUrl,
        requestHeaders = requestHeaders,
        timeOffsetProvider = timeOffsetProvider,
        logger = logger,
        enableLogging = logger != null,
        interceptors = interceptors,
    )
    val versionMismatchInterceptor = object : Interceptor {
        override fun shouldHandle(errors: List<ApiErrorBody.ApiError>, statusCode: Int): Boolean {
            val error = errors.firstOrNull { it.code == ApiErrorCode.VERSION_OUTDATED.code }
            if (statusCode != 406 || error == null) return false
            onClientVersionMismatch(error.message)
            return true
        }
    }
    // The app's error handlers (a 401's logout, the terms error) look at the same errors as on the Retrofit side.
    val handlers = errorHandlers.map { handler ->
        object : Interceptor {
            override fun shouldHandle(errors: List<ApiErrorBody.ApiError>, statusCode: Int) = handler.hasItemAt(errors, statusCode)
        }
    }
    return BaseServiceImpl(createClientFromHttp(accessTokenProvider, httpClient, setOf(versionMismatchInterceptor) + handlers))
}
