package app.stripe.setup

import android.content.Intent
import androidx.fragment.app.Fragment
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.stripe.android.model.c_2
import kotlin.coroutines.suspendCoroutine
import payment.d0_2

/**
 * Handles Stripe actions.
 */
internal class StripeActionHandler(private val getStripeAction: StripeAction) : StripeAdapter {

    override suspend fun confirmPayment(
        fragmentActivity: Fragment,
        stripeBankDetails: c_2
    ) {
        // If initialization fails, this returns without starting confirmation and tells the caller
        // nothing.
        when (val response = getStripeAction.initialize()) {
            is Failure -> {
                return
            }
            is Success -> {
                (response.data as d0_2).i(fragmentActivity, stripeBankDetails)
                Result.Success(Unit)
            }
        }
    }

    override suspend fun handleActivityResult(
        requestCode: Int,
        data: Intent?
    ): Result {
        // This suspends until SetupCallback resumes it. If o never invokes the callback, this call
        // never returns.
        return when (val response = getStripeAction.initialize()) {
            is Failure -> response
            is Success -> suspendCoroutine { continuation ->
                (response.data as d0_2).o(requestCode, data, SetupCallback(continuation))
            }
        }
    }

}
