package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A payment method as the app sends it with a booking or purchase. Only paymentMethodType is
 * required.
 */
@JsonClass(generateAdapter = true)
data class ApiPaymentMethodRequest(
    @Json(name = "payment_method_type") val paymentMethodType: ApiPaymentMethodType,
    val id: String?,
    val summary: Summary?,
) {
    companion object {
        /**
         * Builds a request from the names the payment method mapping uses: type is the
         * paymentMethodType and paymentMethodId the id.
         */
        operator fun invoke(type: ApiPaymentMethodType, paymentMethodId: String?, summary: Summary?) =
            ApiPaymentMethodRequest(type, paymentMethodId, summary)
    }

    @JsonClass(generateAdapter = true)
    data class Summary(
        val kind: Kind,
        val title: String,
        val expiration: String?,
        @Json(name = "mandate_url") val mandateUrl: String?,
    ) {
        companion object {
            /**
             * Builds a summary from the names the payment method mapping uses: type is the kind,
             * detail the title, code the expiration and key the mandate URL.
             */
            operator fun invoke(type: Kind, detail: String, code: String?, key: String?) =
                Summary(type, detail, code, key)
        }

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
