/*
 * Wraps another HttpClient: execute passes the authenticated flag through and wraps the caller's
 * builder block so that the Authorization header is set first.
 */
package authclient

import api.response.RequestError
import app.result.Result
import auth.AuthHeaderProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import network.HttpClient

/**
 * Adds the Authorization header to authenticated requests; the others go out without it.
 */
class AuthenticatedHttpClient(
    private val client: HttpClient,
    private val authProvider: AuthHeaderProvider,
) : HttpClient {

    override suspend fun execute(
        authenticated: Boolean,
        block: HttpRequestBuilder.() -> Unit,
    ): Result<HttpResponse, RequestError> = client.execute(authenticated) {
        if (authenticated) {
            // The header value is fetched anew for each request, and block() runs afterwards, so
            // it sees this header already set.
            header(HttpHeaders.Authorization, authProvider.authorizationHeader())
        }
        block()
    }
}
