package app.stripe.setup

import app.result.Result
import app.result.failure
import app.result.success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import com.stripe.android.core.exception.StripeException
import com.stripe.android.core.model.StripeModel

/**
 * Handles setup callback.
 */
internal class SetupCallback(private val continuation: Continuation<Result<SetupResult, StripeStatus>>) : ApiResultCallback<StripeModel> {

    /**
     * The cast throws ClassCastException for any StripeModel that is not a SetupIntentResult.
     */
    override fun onSuccess(result: StripeModel) {
        handleResult(result as SetupIntentResult)
    }

    override fun onError(e: Exception) {
        // Exceptions that are not StripeException, or have a null or unlisted code, map to Unknown.
        val errorStatus = when (((e as? StripeException)?.stripeError?.code)) {
            "invalid_bank_account_iban" -> StripeStatus.InvalidIban
            "email_invalid" -> StripeStatus.InvalidEmail
            "invalid_owner_name" -> StripeStatus.InvalidOwnerName
            else -> StripeStatus.Unknown
        }
        continuation.resume(errorStatus.failure())
    }

    fun handleResult(result: SetupIntentResult) {
        continuation.resume(
            SetupResult(
                paymentMethodId = result.intent.paymentMethodId,
                intentStatus = result.intent.status
            ).success()
        )
    }

}
