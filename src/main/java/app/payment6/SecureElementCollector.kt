/*
 * Collects a device data string through the Braintree DataCollector and exposes it as a suspending
 * call. The callback-based collection is bridged with suspendCoroutine, so the caller resumes with
 * either the string or the reported exception.
 */
package app.payment6

import android.app.Application
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DataCollectorCallback
import logging.LogLevel
import logging.Logger

object SecureElementCollector {
    private val tag = PaypalSecureElementFetcher::class.java.name

    suspend fun collectSecureElement(application: Application, clientId: String): String {
        return awaitSecureElement(application, clientId)
    }

    private suspend fun awaitSecureElement(
        application: Application,
        clientId: String
    ): String =
        suspendCoroutine { continuation ->
            val config = BraintreeClient(application, clientId)
            // Each call builds a new BraintreeClient from the client id, and the callback must
            // resume the continuation exactly once.
            DataCollector(config).collectDeviceData(application, object : DataCollectorCallback {
                override fun onResult(secureElement: String?, exception: Exception?) {
                    // A non-null string takes precedence even if an exception is also reported.
                    if (secureElement != null) {
                        if (Logger.isEnabled(LogLevel.INFO)) {
                            Logger.info(tag, "Collected paypal secure element")
                        }

                        continuation.resume(secureElement)
                    } else {
                        // Without a string, the exception is rethrown to the suspended caller.
                        val error = exception!!
                        if (Logger.isEnabled(LogLevel.WARN)) {
                            Logger.warn(tag, "Failed to collect paypal secure element", error)
                        }

                        continuation.resumeWithException(error)
                    }
                }
            })
        }
}
