package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Submits a ride for payment. The version is the ride version the app last saw; a newer one on
 * the server answers 409.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiSubmitRideRequest")
data class SubmitRideRequest(
    val version: Int,
    @SerialName("paypal_secure_element") val secureElement: String?,
    @SerialName("payment_method") val paymentMethod: PaymentMethodRef,
)
