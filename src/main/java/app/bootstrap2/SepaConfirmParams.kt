package app.bootstrap2

import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

/**
 * Confirm params for a SEPA debit setup intent: the IBAN with the holder's name and email as
 * billing details.
 */
internal fun createSepaConfirmParams(
    iban: String,
    name: String,
    email: String,
    clientSecret: String,
): ConfirmSetupIntentParams = ConfirmSetupIntentParams.create(
    PaymentMethodCreateParams.create(
        PaymentMethodCreateParams.SepaDebit(iban),
        PaymentMethod.BillingDetails(email = email, name = name),
    ),
    clientSecret,
)
