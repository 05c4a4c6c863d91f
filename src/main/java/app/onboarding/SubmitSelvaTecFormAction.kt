/*
 * Declares the form-submission contract: personal and address fields go in, and either a Success
 * with a url or a Failure with a displayable message comes out.
 */
package app.onboarding

import app.text.TextRef

interface SubmitSelvaTecFormAction {

    suspend operator fun invoke(form: SelvaTecForm): SelvaTecResult

    /**
     * perform only forwards to invoke, so implementations override invoke alone.
     */
    suspend fun perform(action: SelvaTecForm): SelvaTecResult = invoke(action)

    data class SelvaTecForm(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String,
        val emailAddress: String,
        val recipient: String,
        val streetWithHouseNo: String,
        val zipCode: String,
        val place: String,
        val country: String,
        val type: PaymentType?,
    ) {
        // Argument order differs from the constructor: companyName goes to recipient, email to
        // emailAddress, and city to place.
        companion object {
            /**
             * The account form's names for the same fields; the company name is the recipient.
             */
            operator fun invoke(
                firstName: String,
                lastName: String,
                dateOfBirth: String,
                companyName: String,
                email: String,
                street: String,
                city: String,
                zipCode: String,
                country: String,
                paymentType: PaymentType?
            ) = SelvaTecForm(firstName, lastName, dateOfBirth, email, companyName, street, zipCode, city, country, paymentType)
        }
    }

    enum class PaymentType {
        CARD,
        SEPA_DEBIT,
        PAYPAL
    }


    sealed class SelvaTecResult {
        /**
         * url is nullable, so a Success may carry no link.
         */
        data class Success(val url: String?) : SelvaTecResult()
        data class Failure(val message: TextRef) : SelvaTecResult()
    }
}
