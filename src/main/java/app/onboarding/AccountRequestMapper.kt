/*
 * Copies the form's fields one to one into the person and address parts of the account request;
 * only the payment type is converted.
 */
package app.onboarding

import app.onboarding.SubmitSelvaTecFormAction.PaymentType
import app.onboarding.SubmitSelvaTecFormAction.SelvaTecForm
import com.dormeria.lib.api.v1.models.ApiSelvaTecAccountRequest
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType

/**
 * Maps the SelvaTec customer form to the account request sent to the backend.
 */
internal object AccountRequestMapper {

    /**
     * A form with no payment type sends a null paymentMethodType rather than a default.
     */
    fun toRequest(form: SelvaTecForm): ApiSelvaTecAccountRequest = ApiSelvaTecAccountRequest(
        emailAddress = form.emailAddress,
        person = ApiSelvaTecAccountRequest.Person(
            firstName = form.firstName,
            lastName = form.lastName,
            dateOfBirth = form.dateOfBirth,
        ),
        address = ApiSelvaTecAccountRequest.Address(
            recipient = form.recipient,
            streetWithHouseNo = form.streetWithHouseNo,
            zipCode = form.zipCode,
            place = form.place,
            country = form.country,
        ),
        paymentMethodType = form.type?.let { toApi(it) },
    )

    /**
     * A when over the enum with no else, so adding a PaymentType value fails to compile until it
     * is mapped here.
     */
    private fun toApi(type: PaymentType): ApiSelvaTecPaymentMethodType = when (type) {
        PaymentType.CARD -> ApiSelvaTecPaymentMethodType.CARD
        PaymentType.SEPA_DEBIT -> ApiSelvaTecPaymentMethodType.SEPA_DEBIT
        PaymentType.PAYPAL -> ApiSelvaTecPaymentMethodType.PAYPAL
    }
}
