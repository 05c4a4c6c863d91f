package app.stripe.setup

import app.result.Result
import app.result.failure
import app.result.success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import payment.a0_2
import payment.a_2
import wv.f_2
import zv.h_2

/**
 * Handles setup callback.
 */
internal class SetupCallback(private val continuation: Continuation<Result>) : a_2<h_2> {

    /**
     * The cast throws ClassCastException for any h_2 that is not an a0_2.
     */
    override fun a(result: h_2) {
        handleResult(result as a0_2)
    }

    override fun b(e: Exception) {
        // Exceptions that are not f_2, or have a null or unlisted code, map to Unknown.
        val errorStatus = when (((e as? f_2)?.d()?.e())) {
            "invalid_bank_account_iban" -> StripeStatus.InvalidIban
            "email_invalid" -> StripeStatus.InvalidEmail
            "invalid_owner_name" -> StripeStatus.InvalidOwnerName
            else -> StripeStatus.Unknown
        }
        continuation.resume(errorStatus.failure())
    }

    fun handleResult(result: a0_2) {
        continuation.resume(
            SetupResult(
                paymentMethodId = result.d().c(),
                intentStatus = result.d().status
            ).success()
        )
    }

}
