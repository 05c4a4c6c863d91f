/*
 * Carries a setup intent's payment method ID and status; either may be null.
 */
package app.stripe.setup

import com.stripe.android.model.StripeIntent

data class SetupResult(
    val paymentMethodId: String?,
    val intentStatus: StripeIntent.Status?
)
