/*
 * Request body carrying a payment method type, sent under the JSON key "payment_method_type", with
 * the type imported under the alias AccountRequestParams.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType as AccountRequestParams

@JsonClass(generateAdapter = true)
data class ApiCreateSelvaTecPaymentMethodRequest(
    @Json(name = "payment_method_type") val type: AccountRequestParams
)
