/*
 * Builds the deep-link handler for an environment: a CreateRideDeepLinkHandler bound to the
 * environment's appLinkHost, given the session repository and clock.
 */
package app.deeplink

import app.bootstrap.SessionRepository
import app.environment.Environment
import app.format.ZoneDisplayInfo
import deeplink.RecoveryHandler

class DeepLinkHandlerFactory {
    internal fun createHandler(
        environment: Environment,
        bootstrapRepository: SessionRepository,
        timeProvider: ZoneDisplayInfo,
    ): RecoveryHandler {
        return CreateRideDeepLinkHandler(environment.appLinkHost, bootstrapRepository, timeProvider)
    }
}
