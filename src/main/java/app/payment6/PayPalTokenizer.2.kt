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
import l9.d2_2
import l9.o2_2
import l9.q2_2
import l9.s2_2
import l9.y_2
import l9.z1_2
import logging.LogLevel
import logging.Logger

class PayPalTokenizer() : PayPalTokenizeStep {

    private fun FragmentActivity.hasButtonLocationPermission() = ContextCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    // Registers the callback and starts tokenizing, suspending until the callback fires.
    private suspend fun d2_2.awaitPayPalResult(activity: FragmentActivity, request: q2_2) =
        suspendCoroutine<Unit> { continuation ->
            C(PayPalCallback(continuation))
            // The callback is registered before E is called, so an early result still reaches the
            // continuation.
            E(activity, request)
        }

    override suspend fun tokenize(
        activity: FragmentActivity, clientToken: String
    ): PayPalTokenizeStep.TokenizeResult = try {
        val client = d2_2(y_2(activity, clientToken))
        // The request flag is true only when fine location permission is already granted.
        val request = s2_2(activity.hasButtonLocationPermission())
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

    private class PayPalCallback(
        private val continuation: Continuation<Unit>
    ) : o2_2 {
        /**
         * The nonce is not used; only completion matters. Only one of b or a may fire, because
         * resuming the continuation twice throws IllegalStateException.
         */
        override fun b(payPalAccountNonce: z1_2) = continuation.resume(Unit)
        override fun a(error: Exception) = continuation.resumeWithException(error)
    }
}
