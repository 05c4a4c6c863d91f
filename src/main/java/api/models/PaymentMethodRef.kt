package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Names the payment method a request pays with; methodId only for stored methods.
 */
@Serializable
data class PaymentMethodRef(
    val type: PaymentMethod,
    @SerialName("payment_method_id")
    val methodId: String? = null,
)
