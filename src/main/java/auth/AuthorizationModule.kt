/*
 * Factory methods that wire the auth objects together. A single UserAuthRepositoryImpl, built over
 * a TokenStore, is handed out both as AuthSession and as TokenProvider, and it is also passed to
 * the bearer header provider and the logout listener. Storage is the user-auth SharedPreferences,
 * and provideUserAuthPersistence runs the preference migration before it returns the store. Its
 * result must be used everywhere userAuthPreferences is asked for. A 401 from the API is turned
 * into a logout notification by UnauthorizedErrorHandler.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import api.ApiErrorHandler
import api.TokenProvider
import listeners.LogoutHandler
import listeners.LogoutNotifier
import okhttp3.Interceptor
import app.prefs.booleanPreference
import app.prefs.stringPreference

internal class AuthorizationModule {

    /**
     * The session object itself is returned here, not a wrapper, so token reads and session
     * changes share one state.
     */
    fun provideTokenProvider(userAuthRepository: AuthSession): TokenProvider {
        return userAuthRepository
    }

    fun provideAuthorizationHeaderProvider(userAuthRepository: AuthSession): AuthHeaderProvider {
        return BearerAuthorizationHeaderProvider(userAuthRepository)
    }

    fun provideAuthInterceptor(): Interceptor {
        return AuthorizationHeaderInterceptor()
    }

    fun provideAuthorizationLogoutListener(userAuthRepository: AuthSession): AuthorizationLogoutListener {
        return AuthorizationLogoutListener(userAuthRepository)
    }

    fun provideUserAuthRepository(persistence: TokenStore): UserAuthRepositoryImpl {
        return UserAuthRepositoryImpl(persistence)
    }

    fun provideLogoutListener(authorizationLogoutListener: AuthorizationLogoutListener): LogoutHandler {
        return authorizationLogoutListener
    }

    fun provideLogoutErrorHandler(logoutNotifier: LogoutNotifier): ApiErrorHandler {
        return UnauthorizedErrorHandler(logoutNotifier = logoutNotifier)
    }

    /**
     * Both sides use the same two key names, so the migration copies values from commonPreferences
     * into userAuthPreferences under identical keys. The done flag is kept in userAuthPreferences
     * with a default of false, so a fresh file makes the migration run.
     */
    fun provideSharedPreferencesMigration(
        commonPreferences: SharedPreferences,
        userAuthPreferences: SharedPreferences
    ): SharedPreferencesMigration {
        return SharedPreferencesMigration(
            migratedPersistence = userAuthPreferences.booleanPreference("UserAuth.migrated", defaultValue = false),
            commonAccessTokenPersistence = commonPreferences.stringPreference("UserAuth.accessToken"),
            commonUserIdPersistence = commonPreferences.stringPreference("UserAuth.userId"),
            userAuthAccessTokenPersistence = userAuthPreferences.stringPreference("UserAuth.accessToken"),
            userAuthUserIdPersistence = userAuthPreferences.stringPreference("UserAuth.userId")
        )
    }

    fun provideUserAuthPersistence(
        userAuthPreferences: SharedPreferences,
        sharedPreferencesMigration: SharedPreferencesMigration
    ): TokenStore {
        // Runs before the store is built, so the first read already sees a login moved out of the
        // common preferences; after the first run the call returns at once.
        sharedPreferencesMigration.migrate()

        // Reads the same keys the migration writes into, so these key strings and those in
        // provideSharedPreferencesMigration must stay equal.
        return SplitUserAuthPersistence(
            accessTokenPersistence = userAuthPreferences.stringPreference("UserAuth.accessToken"),
            userIdPersistence = userAuthPreferences.stringPreference("UserAuth.userId")
        )
    }

    fun provideUserAuthRepositoryInterface(userAuthRepo: UserAuthRepositoryImpl): AuthSession {
        return userAuthRepo
    }

    /**
     * Opens the encrypted file through createUserAuthPreferences; its result should be the
     * userAuthPreferences passed to the two methods above.
     */
    fun provideUserAuthPreferences(context: Context): SharedPreferences {
        return createUserAuthPreferences(context)
    }
}
