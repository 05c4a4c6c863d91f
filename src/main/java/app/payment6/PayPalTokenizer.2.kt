/*
 * Tokenizes a PayPal account for vaulting with a Braintree client token and reports only success
 * or failure. tokenize builds a PayPalClient over a BraintreeClient and a PayPalVaultRequest whose
 * constructor argument is whether fine location is granted. It then suspends in awaitPayPalResult
 * until PayPalCallback resumes the coroutine from the listener. Cancellation is rethrown, and any
 * other exception becomes Failure after an optional warning log.
 */
package app.payment6

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalRequest
import com.braintreepayments.api.PayPalVaultRequest
import logging.LogLevel
import logging.Logger

class PayPalTokenizer() : PayPalTokenizeStep {

    /**
     * Only a granted ACCESS_FINE_LOCATION gives true, so coarse location alone gives false.
     */
    private fun FragmentActivity.hasButtonLocationPermission() = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    // Registers the callback and starts tokenizing, suspending until the callback fires.
    private suspend fun PayPalClient.awaitPayPalResult(activity: FragmentActivity, request: PayPalRequest) =
        suspendCoroutine<Unit> { continuation ->
            setListener(PayPalCallback(continuation))
            // The callback is registered before tokenizePayPalAccount is called, so an early result
            // still reaches the continuation.
            tokenizePayPalAccount(activity, request)
        }

    override suspend fun tokenize(
        activity: FragmentActivity, clientToken: String
    ): PayPalTokenizeStep.TokenizeResult = try {
        val client = PayPalClient(BraintreeClient(activity, clientToken))
        val request = PayPalVaultRequest(activity.hasButtonLocationPermission())
        // An error passed to onPayPalFailure is thrown from here and handled by the Exception
        // branch below.
        client.awaitPayPalResult(activity, request)
        if (Logger.isEnabled(LogLevel.INFO)) {
            Logger.info(this, "Tokenized paypal account. Starting paypal flow")
        }
        PayPalTokenizeStep.TokenizeResult.Success
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Failed to tokenize paypal account", e)
        }
        PayPalTokenizeStep.TokenizeResult.Failure
    }

    /**
     * Bridges the listener callbacks to the suspended coroutine, which waits for exactly one
     * result.
     */
    private class PayPalCallback(
        private val continuation: Continuation<Unit>
    ) : PayPalListener {
        /**
         * The nonce is not used; only completion matters. Only one of onPayPalSuccess or
         * onPayPalFailure may fire, because resuming the continuation twice throws
         * IllegalStateException.
         */
        override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) = continuation.resume(Unit)
        /**
         * The error becomes the exception that awaitPayPalResult throws.
         */
        override fun onPayPalFailure(error: Exception) = continuation.resumeWithException(error)
    }
}
