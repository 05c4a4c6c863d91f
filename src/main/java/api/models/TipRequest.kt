package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tip for a ride, in the currency's minor unit.
 */
@Serializable
data class TipRequest(
    val amount: Int,
    @SerialName("payment_method")
    val paymentMethod: PaymentMethodRef,
    @SerialName("paypal_secure_element")
    val nonce: String? = null,
)
