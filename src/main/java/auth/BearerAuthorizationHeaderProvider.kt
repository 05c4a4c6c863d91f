/*
 * Builds the Authorization value as "Bearer " followed by what AuthHeaders derives from the
 * session.
 */
package auth

internal class BearerAuthorizationHeaderProvider(
    private val repository: AuthSession
) : AuthHeaderProvider {

    override fun authorizationHeader(): String {
        return "Bearer ${AuthHeaders.authorizationHeader(repository)}"
    }
}
