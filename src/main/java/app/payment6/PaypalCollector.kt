package app.payment6

import android.content.Context
import paypal.NonceCallback
import paypal.PayPalBrowserSwitchClient
import paypal.PayPalNonce
import paypal.PayPalRequest
import paypal.PayPalSecureElementClient
import paypal.SecureElementCallback
import paypal.SingleFlight
import logging.LogLevel
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private val TAG = PaypalTokenizer::class.java.name

internal val tag: String
    get() = TAG

internal suspend fun collectNonce(handler: SingleFlight, payPalRequest: PayPalRequest): String =
    requestNonce(handler, payPalRequest)

internal suspend fun collectSecureElement(handler: SingleFlight, activity: Context): String =
    requestSecureElement(handler, activity)

/**
 * Turns the callback API into a suspend call that returns the nonce string or throws the
 * callback's error.
 */
private suspend fun requestNonce(
    handler: SingleFlight,
    request: PayPalRequest
): String = suspendCoroutine { continuation ->
    val client = PayPalBrowserSwitchClient(handler)

    client.start(request, object : NonceCallback {
        override fun onResult(result: PayPalNonce?, error: Exception?) {
            // A non-null result always wins. Otherwise the error is expected to be set, and it is
            // rethrown to the caller.
            if (result != null) {
                // Checking the level first skips building log calls that would be dropped.
                if (Logger.isEnabled(LogLevel.INFO)) {
                    Logger.info(tag, "Collected paypal nonce")
                }
                continuation.resume(result.nonce)
            } else {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    Logger.warn(tag, "Failed to complete paypal browser switch", error!!)
                }
                continuation.resumeWithException(error!!)
            }
        }
    })
}

/**
 * Works like requestNonce, but resumes with the collected secure element string.
 */
private suspend fun requestSecureElement(
    handler: SingleFlight,
    activity: Context
): String = suspendCoroutine { continuation ->
    val client = PayPalSecureElementClient(handler)


    client.collect(activity, object : SecureElementCallback {
        override fun onResult(result: String?, error: Exception?) {
            if (result != null) {
                if (Logger.isEnabled(LogLevel.INFO)) {
                    Logger.info(tag, "Collected paypal secure element")
                }
                continuation.resume(result)
            } else {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    Logger.warn(tag, "Failed to collect paypal secure element", error!!)
                }
                continuation.resumeWithException(error!!)
            }
        }

    })
}
