package httpsetup

import client.plugins.AuthorizationPlugin
import client.plugins.DateHeaderPlugin
import client.plugins.HttpLoggingPlugin
import http.RawHttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import network.RequestHeaders
import network.TimeOffsetProvider
import okhttp3.Interceptor

/**
 * The JSON of the backend: unknown keys are skipped, nulls are left out of request bodies.
 */
val apiJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
    encodeDefaults = true
}

/**
 * Builds the Ktor client on OkHttp: the client headers on every request, JSON bodies, the
 * Authorization guard, the server clock from the Date header and, when enabled, logging.
 */
fun buildHttpClient(
    baseUrl: String,
    requestHeaders: RequestHeaders,
    timeOffsetProvider: TimeOffsetProvider,
    logger: ((Any) -> Unit)?,
    enableLogging: Boolean,
    interceptors: Set<Interceptor> = emptySet(),
): RawHttpClient {
    val client = io.ktor.client.HttpClient(OkHttp) {
        engine {
            interceptors.forEach { addInterceptor(it) }
        }
        expectSuccess = false
        install(ContentNegotiation) {
            json(apiJson)
        }
        defaultRequest {
            headers.append(HttpHeaders.Accept, ContentType.Application.Json.toString())
            headers.append(HttpHeaders.AcceptLanguage, requestHeaders.channelId)
            headers.append("X-Api-Version", requestHeaders.version)
            headers.append("X-Client-Identifier", requestHeaders.clientId)
            headers.append("X-Client-Version", requestHeaders.clientVersion)
            headers.append("X-Client-Secret", requestHeaders.clientSecret)
            headers.append("X-Debug-Identifier", requestHeaders.requestId)
        }
        install(AuthorizationPlugin)
        install(DateHeaderPlugin) {
            clock = timeOffsetProvider
        }
        if (enableLogging) {
            install(HttpLoggingPlugin) {
                this.logger = logger
            }
        }
    }
    return RawHttpClient(client, baseUrl)
}
