/*
 * Describes the JSON body for creating a payment method: a type string plus a Details object whose
 * three provider-specific tokens are all nullable, so any of them may be absent.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPaymentMethodCreationRequest(
    @Json(name = "payment_method_type")
    val paymentMethodType: String,
    val details: Details
) {
    @JsonClass(generateAdapter = true)
    data class Details(
        @Json(name = "stripe_payment_method_id")
        val stripePaymentMethodId: String?,
        @Json(name = "braintree_nonce")
        val braintreeNonce: String?,
        @Json(name = "paypal_secure_element")
        val paypalSecureElement: String?
    )
}
