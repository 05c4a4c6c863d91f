package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods Stripe collects.
 */
@Serializable
enum class StripeMethodType {
    @SerialName("card")
    CARD,

    @SerialName("sepa_debit")
    SEPA_DEBIT
}
