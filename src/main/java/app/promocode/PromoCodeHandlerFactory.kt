/*
 * Creates the promo code deep-link handler bound to the environment's app link host.
 */
package app.promocode

import app.environment.Environment
import deeplink.RecoveryHandler

public class PromoCodeHandlerFactory {
    public fun createHandler(environment: Environment): RecoveryHandler {
        return PromoCodeIntentHandler(environment.appLinkHost)
    }
}
