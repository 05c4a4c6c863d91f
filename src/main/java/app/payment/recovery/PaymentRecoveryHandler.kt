/*
 * Maps a deep-link intent to a destination. A recovery URI for the configured host yields
 * FailedPaymentPrimer, and any other intent yields null.
 */
package app.payment.recovery

import android.content.Intent
import app.destination.Destination
import app.destination.FailedPaymentPrimer
import deeplink.RecoveryHandler

internal class PaymentRecoveryHandler(private val host: String) : RecoveryHandler {
    override suspend fun parse(intent: Intent): Destination? {
        val recoveryUri = PaymentRecoveryLinks.parseRecoveryUri(intent, host)

        if (recoveryUri != null) {
            return FailedPaymentPrimer
        }

        return null
    }
}
