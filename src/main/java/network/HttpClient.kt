package network

import api.response.RequestError
import app.result.Result
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

/**
 * The client the services send their requests through. Each layer (raw, authenticated,
 * intercepting) is one of these and wraps the one below it.
 */
interface HttpClient {

    /**
     * Sends the request that [block] describes. Only an [authenticated] request carries the
     * Authorization header. A failure here is a connectivity or generic error, or, once the
     * interceptors have looked at it, the error response of the backend.
     */
    suspend fun execute(
        authenticated: Boolean,
        block: HttpRequestBuilder.() -> Unit,
    ): Result<HttpResponse, RequestError>
}
