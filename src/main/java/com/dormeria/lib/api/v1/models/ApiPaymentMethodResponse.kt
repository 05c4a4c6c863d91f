package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A stored payment method of the user. Only paymentMethodType is required.
 */
@JsonClass(generateAdapter = true)
data class ApiPaymentMethodResponse(
    @Json(name = "payment_method_type") val paymentMethodType: ApiPaymentMethodType,
    val id: String?,
    val summary: Summary?,
) {
    /**
     * expiration is the card's expiry date in ISO form (2027-03-31); mandateUrl is set for SEPA
     * debit only.
     */
    @JsonClass(generateAdapter = true)
    data class Summary(
        val kind: Kind,
        val title: String,
        val expiration: String?,
        @Json(name = "mandate_url") val mandateUrl: String?,
    ) {
        @JsonClass(generateAdapter = false)
        enum class Kind {
            @Json(name = "cash") CASH,
            @Json(name = "service_credits") SERVICE_CREDITS,
            @Json(name = "pos_payment") POS_PAYMENT,
            @Json(name = "credit_card") CREDIT_CARD,
            @Json(name = "sepa_debit") SEPA_DEBIT,
            @Json(name = "paypal") PAYPAL,
            UNSUPPORTED
        }
    }
}
