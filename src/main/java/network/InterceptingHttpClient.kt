package network

import api.response.RequestError
import app.result.Result
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Turns every response without a 2xx status into a failure, through the interceptors.
 */
class InterceptingHttpClient(
    private val client: HttpClient,
    private val interceptors: Set<Interceptor>,
) : HttpClient {

    override suspend fun execute(
        authenticated: Boolean,
        block: HttpRequestBuilder.() -> Unit,
    ): Result<HttpResponse, RequestError> {
        val result = client.execute(authenticated, block)
        if (result !is Result.Success || result.data.status.isSuccess()) {
            return result
        }
        // executeWithInterceptors always gives a Failure.
        return result.data.executeWithInterceptors(interceptors) as Result.Failure
    }
}
