/*
 * Maps each payment method type to its lowercase snake_case name in serialized JSON.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payment methods SelvaTec collects.
 */
@Serializable
enum class SelvaTecMethodType {
    @SerialName("card")
    CARD,

    @SerialName("sepa_debit")
    SEPA_DEBIT,

    @SerialName("paypal")
    PAYPAL
}
