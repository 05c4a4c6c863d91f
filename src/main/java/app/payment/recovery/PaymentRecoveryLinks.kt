/*
 * Recognises payment recovery deep links. The intent's data URI is returned only when scheme,
 * authority and path all match exactly; otherwise the result is null.
 */
package app.payment.recovery

import android.content.Intent
import android.net.Uri

internal object PaymentRecoveryLinks {
    fun parseRecoveryUri(intent: Intent, host: String): Uri? {
        return matchRecoveryUri(intent, host)
    }

    // Format: https://<host>/payment_recovery
    private fun matchRecoveryUri(intent: Intent, host: String): Uri? {
        // An intent with no data also yields null.
        intent.data?.takeIf {
            it.scheme == "https" &&
                    it.authority == host &&
                    it.path == "/payment_recovery"
        }?.let {
            return it
        }

        return null
    }
}
