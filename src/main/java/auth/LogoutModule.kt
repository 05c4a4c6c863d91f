/*
 * Returns the relay it is given both as SessionHolder and as LogoutHandler. Using one instance for
 * both is what makes logouts sent to the handler reach subscribers of the source.
 */
package auth

import listeners.LogoutHandler

class LogoutModule {

    fun createLogoutEmitter(): LogoutCauseRelay {
        return LogoutCauseRelay()
    }

    fun asLogoutCauseSource(listener: LogoutCauseRelay): SessionHolder {
        return listener
    }

    fun asLogoutListener(listener: LogoutCauseRelay): LogoutHandler {
        return listener
    }
}
