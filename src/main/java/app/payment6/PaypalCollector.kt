/*
 * Wraps two callback-based Braintree calls as suspend functions: one turns a browser-switch result
 * into a PayPal account nonce, and the other collects device data that is returned as the secure
 * element. Each call builds a fresh client from the given BraintreeClient and suspends until its
 * callback fires. It logs at INFO on success or WARN on failure, only when that level is enabled.
 * It then resumes with the string or rethrows the callback's exception to the caller.
 */
package app.payment6

import android.content.Context
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DataCollectorCallback
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback
import com.braintreepayments.api.PayPalClient
import logging.LogLevel
import logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The log tag is the PaypalTokenizer class name, shared by both calls through tag.
 */
private val TAG = PaypalTokenizer::class.java.name

internal val tag: String
    get() = TAG

internal suspend fun collectNonce(handler: BraintreeClient, payPalRequest: BrowserSwitchResult): String =
    requestNonce(handler, payPalRequest)

internal suspend fun collectSecureElement(handler: BraintreeClient, activity: Context): String =
    requestSecureElement(handler, activity)

/**
 * Suspends with no timeout, so if onResult is never called the caller stays suspended.
 */
private suspend fun requestNonce(
    handler: BraintreeClient,
    request: BrowserSwitchResult
): String = suspendCoroutine { continuation ->
    val client = PayPalClient(handler)

    client.onBrowserSwitchResult(request, object : PayPalBrowserSwitchResultCallback {
        override fun onResult(result: PayPalAccountNonce?, error: Exception?) {
            if (result != null) {
                if (Logger.isEnabled(LogLevel.INFO)) {
                    Logger.info(tag, "Collected paypal nonce")
                }
                continuation.resume(result.string)
            } else {
                if (Logger.isEnabled(LogLevel.WARN)) {
                    Logger.warn(tag, "Failed to complete paypal browser switch", error!!)
                }
                // A null result counts as failure; if error is also null, the !! throws
                // NullPointerException inside the callback and the coroutine is not resumed.
                continuation.resumeWithException(error!!)
            }
        }
    })
}

private suspend fun requestSecureElement(
    handler: BraintreeClient,
    activity: Context
): String = suspendCoroutine { continuation ->
    val client = DataCollector(handler)


    client.collectDeviceData(activity, object : DataCollectorCallback {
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
