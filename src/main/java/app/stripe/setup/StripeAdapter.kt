package app.stripe.setup

import android.content.Intent
import androidx.fragment.app.Fragment
import app.result.Result
import com.stripe.android.model.ConfirmSetupIntentParams

/**
 * Runs a setup intent confirmation through Stripe and reads its outcome from the activity result.
 */
interface StripeAdapter {
    suspend fun confirmPayment(fragmentActivity: Fragment, stripeBankDetails: ConfirmSetupIntentParams)

    suspend fun handleActivityResult(requestCode: Int, data: Intent?): Result<SetupResult, StripeStatus>

    suspend fun confirm(fragmentActivity: Fragment, stripeBankDetails: ConfirmSetupIntentParams) =
        confirmPayment(fragmentActivity, stripeBankDetails)

    /** Confirms a card's setup intent, which attaches its payment method. */
    suspend fun attachPaymentMethod(fragment: Fragment, setupIntentParams: ConfirmSetupIntentParams) =
        confirmPayment(fragment, setupIntentParams)

    suspend fun onActivityResult(requestCode: Int, data: Intent?): Result<SetupResult, StripeStatus> =
        handleActivityResult(requestCode, data)
}
