package app.onboarding

import app.onboarding.GetSelvaTecUrlAction.PaymentType
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType

/**
 * Maps the payment type asked for to the backend's SelvaTec payment method type.
 */
internal object SelvaTecFormMapper {

    fun toAccountRequestParams(type: PaymentType): ApiSelvaTecPaymentMethodType = when (type) {
        PaymentType.CARD -> ApiSelvaTecPaymentMethodType.CARD
        PaymentType.SEPA_DEBIT -> ApiSelvaTecPaymentMethodType.SEPA_DEBIT
    }
}
