/*
 * Carries a personal discount purchase request, in which the type id and payment method are
 * required and the PayPal element and valid_from may be null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountPurchaseRequest(
    @Json(name = "personal_discount_type_id") val personalDiscountTypeId: String,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?,
    @Json(name = "valid_from") val validFromDate: String?,
)
