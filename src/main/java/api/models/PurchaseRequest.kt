package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Buys a ticketing product. fields are the redemption options, purchaseOptions the purchase
 * options, each as slug and value.
 */
@Serializable
data class PurchaseRequest(
    @SerialName("payment_token")
    val paymentToken: String,
    @SerialName("redemption_options")
    val fields: List<Field>,
    @SerialName("purchase_options")
    val purchaseOptions: List<Field>,
    @SerialName("payment_method")
    val paymentMethod: PaymentMethodRef,
    val currency: String?,
) {
    @Serializable
    data class Field(
        val slug: String,
        val value: AnyValue,
    )
}
