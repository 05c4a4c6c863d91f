/*
 * Turns Stripe setup-intent confirmation and its activity result into suspend calls. Each method
 * first asks the StripeAction for an initialized Stripe client. confirmPayment then starts
 * confirmation from the fragment. handleActivityResult instead hands the returned intent data to
 * Stripe, whose callback resumes the waiting coroutine with the setup outcome.
 */
package app.stripe.setup

import android.content.Intent
import androidx.fragment.app.Fragment
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmSetupIntentParams
import kotlin.coroutines.suspendCoroutine

/**
 * Handles Stripe actions.
 */
internal class StripeActionHandler(private val getStripeAction: StripeAction) : StripeAdapter {

    override suspend fun confirmPayment(
        fragmentActivity: Fragment,
        stripeBankDetails: ConfirmSetupIntentParams
    ) {
        when (val response = getStripeAction.initialize()) {
            is Failure -> {
                // If initialization fails, the method returns without starting confirmation.
                return
            }
            is Success -> {
                (response.data as Stripe).confirmSetupIntent(fragmentActivity, stripeBankDetails)
                Result.Success(Unit)
            }
        }
    }

    /**
     * A Failure from initialize is returned unchanged, so no Stripe callback is registered.
     */
    override suspend fun handleActivityResult(
        requestCode: Int,
        data: Intent?
    ): Result<SetupResult, StripeStatus> {
        // This suspends until SetupCallback resumes it. If onSetupResult never invokes the callback,
        // this call never returns.
        return when (val response = getStripeAction.initialize()) {
            is Failure -> response
            is Success -> suspendCoroutine { continuation ->
                (response.data as Stripe).onSetupResult(requestCode, data, SetupCallback(continuation))
            }
        }
    }

}
