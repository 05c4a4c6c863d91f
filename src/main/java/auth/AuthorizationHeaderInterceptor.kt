/*
 * Stops a request before it is sent when its Authorization header starts with "<unauthorized>",
 * throwing UnauthorizedException instead of calling chain.proceed. Every other request passes
 * through unchanged, including one with no Authorization header.
 */
package auth

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authorizationHeader = request.headers["Authorization"]

        if (authorizationHeader != null && authorizationHeader.startsWith("<unauthorized>")) {
            throw UnauthorizedException(
                message = "Authorization header cannot be applied to '${request.url}' because the user is not authenticated. " +
                    "Are you calling authenticated API without user being logged in?"
            )
        }

        return chain.proceed(request)
    }
}
