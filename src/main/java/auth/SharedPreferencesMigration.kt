/*
 * Moves a saved login from the common preferences into the user-auth preferences once, then
 * records that it ran. Both sides are read and written through SplitUserAuthPersistence, so the
 * token and the user id always move as a pair.
 */
package auth

import app.prefs.PersistedValue

/**
 * Handles the one-time migration of user auth persistence.
 */
internal class SharedPreferencesMigration(
    private val migratedPersistence: PersistedValue<Boolean>,
    private val commonAccessTokenPersistence: PersistedValue<String?>,
    private val commonUserIdPersistence: PersistedValue<String?>,
    private val userAuthAccessTokenPersistence: PersistedValue<String?>,
    private val userAuthUserIdPersistence: PersistedValue<String?>,
) {

    /**
     * Migrates user information from common shared preferences into encrypted preferences.
     */
    fun migrate() {
        // Once the flag is true, later calls do nothing, so calling migrate on every store
        // creation is harmless.
        if (migratedPersistence.value) {
            return
        }

        val commonAccountPersistence = SplitUserAuthPersistence(
            accessTokenPersistence = commonAccessTokenPersistence,
            userIdPersistence = commonUserIdPersistence,
        )
        val userAuthPersistence = SplitUserAuthPersistence(
            accessTokenPersistence = userAuthAccessTokenPersistence,
            userIdPersistence = userAuthUserIdPersistence,
        )
        // If either common value is missing, getToken yields null, and setToken then writes null
        // to both destination keys, overwriting whatever was stored there.
        userAuthPersistence.setToken(commonAccountPersistence.getToken())
        // Clearing the source after the copy leaves the login only in the user-auth preferences.
        commonAccountPersistence.setToken(null)
        // Set last, so if an earlier step throws, the migration runs again on the next call.
        migratedPersistence.value = true
    }
}
