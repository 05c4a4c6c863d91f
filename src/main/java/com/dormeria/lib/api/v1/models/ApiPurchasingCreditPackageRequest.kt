package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON body of the request to purchase a credit package
 */
@ApiService
@JsonClass(generateAdapter = true)
data class ApiPurchasingCreditPackageRequest(val cost: Int, val value: Int, @Json(name = "payment_method") val paymentMethod: ApiPaymentMethodRequest, @Json(name = "paypal_secure_element") val paypalSecureElement: String?)
