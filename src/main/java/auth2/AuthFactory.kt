/*
 * Builds a SessionRefresher from an AuthSession and a PassengerService and hands it out only as
 * SessionRefreshing.
 */
package auth2

import app.network2.PassengerService
import auth.AuthSession

class AuthFactory {

    fun createSessionRefresher(
        userAuthRepository: AuthSession,
        iokiService: PassengerService
    ): SessionRefreshing {
        return SessionRefresher(
            userAuthRepository = userAuthRepository,
            iokiService = iokiService
        )
    }

}
