/*
 * Ticketing product purchase request that Moshi serializes under the snake_case keys given in
 * @Json; rideId and paypalSecureElement may be null, but the option lists and the payment method
 * may not.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiPurchaseTicketingProductRequest(
    @Json(name = "ride_id") val rideId: String?,
    @Json(name = "purchase_options") val purchaseOptions: List<Option>,
    @Json(name = "redemption_options") val redemptionOptions: List<Option>,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?
) {
    /**
     * value is typed Any, so its JSON form depends on the runtime value supplied.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Option(
        val slug: String,
        val value: Any
    )
}
