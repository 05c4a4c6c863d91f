/*
 * Builds the session objects: a bootstrap repository running on an IO-dispatched coroutine scope,
 * and a logout listener that is also handed out as the LogoutHandler interface.
 */
package app.bootstrap

import app.network2.PassengerService
import auth.AuthSession
import network.BootstrapService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listeners.LogoutHandler

class SessionModule {

    /**
     * Each call creates a new scope, and SupervisorJob keeps one failed child coroutine from
     * cancelling the others in it.
     */
    fun provideBootstrapRepository(
        iokiService: PassengerService,
        bootstrapService: BootstrapService,
        logoutListener: LogoutListener,
        userAuthRepository: AuthSession,
    ): SessionRepository = BootstrapRepositoryImpl(
        iokiService = iokiService,
        bootstrapService = bootstrapService,
        logoutListener = logoutListener,
        userAuthRepository = userAuthRepository,
        cs = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    )

    fun provideLogoutListener(): LogoutListener {
        return LogoutListener()
    }

    /**
     * Returns the very object it receives, so the handler's logouts reach whatever action was set
     * on that listener.
     */
    fun provideLogoutHandler(logoutListener: LogoutListener): LogoutHandler {
        return logoutListener
    }
}
