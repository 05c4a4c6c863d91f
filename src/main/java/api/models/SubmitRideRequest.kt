package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pays a ride with the given method; version is the ride's version the change applies to.
 */
@Serializable
data class SubmitRideRequest(
    val version: Int,
    @SerialName("paypal_secure_element")
    val secureElement: String? = null,
    @SerialName("payment_method")
    val paymentMethod: PaymentMethodRef,
)
