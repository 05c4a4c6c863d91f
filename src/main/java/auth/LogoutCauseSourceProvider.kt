/*
 * Gives global access to a SessionHolder; reading instance before it is assigned throws.
 */
package auth

interface LogoutCauseSourceProvider {

    fun getLogoutCauseSource(): SessionHolder

    companion object {
        lateinit var instance: LogoutCauseSourceProvider
    }
}
