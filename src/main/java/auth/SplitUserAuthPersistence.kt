/*
 * Stores a UserAuth as two separate nullable preference values and returns a UserAuth only when
 * both values are present.
 */
package auth

import app.prefs.PersistedValue

/**
 * Persists user authentication information via separate preference values for access token and user id.
 */
internal class SplitUserAuthPersistence(
    private val accessTokenPersistence: PersistedValue<String?>,
    private val userIdPersistence: PersistedValue<String?>
) : TokenStore {

    override fun getToken(): UserAuth? {
        val accessToken = accessTokenPersistence.value
        val userId = userIdPersistence.value
        // Example: token "a" with a null user id yields null, so a half-written pair reads as
        // logged out.
        return if (accessToken != null && userId != null) UserAuth(accessToken = accessToken, userId = userId) else null
    }

    /**
     * Passing null writes null to both values, which is how logout and the migration clear a
     * login.
     */
    override fun setToken(userAuth: UserAuth?) {
        accessTokenPersistence.value = userAuth?.accessToken
        userIdPersistence.value = userAuth?.userId
    }
}
