/*
 * Body for renewing a ticketing voucher: a required payment method plus an optional
 * paypal_secure_element string, both snake_case in JSON.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@ApiService
@JsonClass(generateAdapter = true)
data class ApiRenewTicketingVoucherRequest(
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
