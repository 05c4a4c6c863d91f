package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tip for the driver of a ride, in the smallest unit of the ride's currency.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiTipRequest")
data class TipRequest(
    val amount: Int,
    @SerialName("payment_method") val paymentMethod: PaymentMethodRef,
    val nonce: String? = null,
)
