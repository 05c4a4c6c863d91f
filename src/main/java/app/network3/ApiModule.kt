/*
 * Builds the error parser and PassengerApi proxy from a shared Retrofit, and wraps a
 * LogoutNotifier in an UnauthorizedErrorHandler returned as a ListItemChecker.
 */
package app.network3

import app.auth.errors.UnauthorizedErrorHandler
import app.network2.ListItemChecker
import app.network2.PassengerApi
import listeners.LogoutNotifier
import retrofit2.Retrofit

class ApiModule {

    fun createErrorParser(retrofit: Retrofit): ResponseParser {
        return ApiErrorParser(retrofit)
    }

    fun createIokiApi(retrofit: Retrofit): PassengerApi {
        return retrofit.create(PassengerApi::class.java)
    }

    fun createAuthRepository(logoutNotifier: LogoutNotifier): ListItemChecker {
        return UnauthorizedErrorHandler(logoutNotifier)
    }
}
