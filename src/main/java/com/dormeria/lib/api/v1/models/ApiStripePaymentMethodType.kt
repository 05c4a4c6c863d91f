package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payment methods a provider offers through Stripe.
 */
@JsonClass(generateAdapter = false)
enum class ApiStripePaymentMethodType {
    @Json(name = "card") CARD,
    @Json(name = "sepa_debit") SEPA_DEBIT,
    UNSUPPORTED
}
