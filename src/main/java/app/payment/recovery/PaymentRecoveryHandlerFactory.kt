/*
 * Builds the recovery handler using the app-link host from the given environment.
 */
package app.payment.recovery

import app.environment.Environment
import deeplink.RecoveryHandler

class PaymentRecoveryHandlerFactory {
    fun createHandler(environment: Environment): RecoveryHandler {
        return PaymentRecoveryHandler(environment.appLinkHost)
    }
}
