/*
 * Implements the suspending save by passing the fragment and the prepared setup-intent parameters
 * straight to StripeAdapter.confirm, adding no handling of its own.
 */
package app.bootstrap2

import androidx.fragment.app.Fragment
import app.stripe.setup.StripeAdapter
import com.stripe.android.model.ConfirmSetupIntentParams

// Runs the SEPA confirm step through [StripeAdapter].
class StripeSepaSaver(private val stripeAdapter: StripeAdapter) : IntentHandler {
    override suspend fun save(
        activity: Fragment,
        model: ConfirmSetupIntentParams
    ) {
        stripeAdapter.confirm(activity, model)
    }
}
