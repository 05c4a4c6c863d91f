/*
 * Side effects the account form's state machine requests: setting the country, sending the
 * filled-in form, and showing a message.
 */
package payment.selvatec.account

import app.onboarding.SubmitSelvaTecFormAction
import app.text.TextRef

/**
 * The side effects the account form's state machine asks for.
 */
sealed interface PayAccountAction {
    data class SetCountry(val country: String) : PayAccountAction

    /**
     * Every form field, the birth date included, is sent as a String. paymentType may be null.
     */
    data class SubmitForm(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String,
        val email: String,
        val street: String,
        val city: String,
        val zipCode: String,
        val country: String,
        val paymentType: SubmitSelvaTecFormAction.PaymentType?
    ) : PayAccountAction

    /**
     * Carries a text to resolve for display.
     */
    data class ShowMessage(val message: TextRef) : PayAccountAction
}
