package http

import api.response.RequestError
import app.network2.isConnectionError
import app.result.Result
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException
import network.HttpClient

/**
 * Sends requests with the Ktor client; paths are appended to [baseUrl]. A thrown exception becomes
 * a connectivity error when the connection failed and a generic error otherwise.
 */
class RawHttpClient(
    private val client: io.ktor.client.HttpClient,
    private val baseUrl: String,
) : HttpClient {

    override suspend fun execute(
        authenticated: Boolean,
        block: HttpRequestBuilder.() -> Unit,
    ): Result<HttpResponse, RequestError> = try {
        Result.Success(
            client.request {
                url(baseUrl)
                block()
            }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(if (isConnectionError(e)) RequestError.ConnectivityError(e) else RequestError.GenericError(e))
    }
}
