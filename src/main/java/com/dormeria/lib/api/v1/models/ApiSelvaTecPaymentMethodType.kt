package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payment methods a provider offers through SelvaTec.
 */
@JsonClass(generateAdapter = false)
enum class ApiSelvaTecPaymentMethodType {
    @Json(name = "card") CARD,
    @Json(name = "sepa_debit") SEPA_DEBIT,
    @Json(name = "paypal") PAYPAL,
    UNSUPPORTED
}
