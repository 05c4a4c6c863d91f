package authtoken

import auth.AuthHeaderProvider
import network.AccessTokenProvider

/**
 * The header is read anew for every request. Without a token it carries the "<unauthorized>"
 * marker, which the AuthorizationPlugin refuses to send.
 */
fun createAuthProvider(accessTokenProvider: AccessTokenProvider): AuthHeaderProvider =
    AuthHeaderProvider { "Bearer ${accessTokenProvider.getAccessToken() ?: "<unauthorized>"}" }
