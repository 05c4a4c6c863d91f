/*
 * A Ktor client plugin that checks each outgoing request's Authorization header and aborts the
 * request with AuthorizationException when the header holds the unauthorized marker.
 */
package client.plugins

import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpHeaders

val AuthorizationPlugin = createClientPlugin("AuthorizationPlugin") {
    onRequest { request, _ ->
        val authorization = request.headers[HttpHeaders.Authorization]
        // A header carrying the "<unauthorized>" marker means no user is logged in.
        val isAuthenticated = authorization?.contains("<unauthorized>") != true
        // A missing Authorization header counts as authenticated, because the null-safe check is
        // true only when a header exists and contains the marker.
        if (!isAuthenticated) {
            throw AuthorizationException(
                "Authorization header cannot be applied to '${request.url}' " +
                    "because the user is not authenticated. " +
                    "Are you calling authenticated API without user being logged in?"
            )
        }
    }
}
