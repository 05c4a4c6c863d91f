package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * How a ride, ticket, credit, discount or tip is paid, as the API names it.
 */
@JsonClass(generateAdapter = false)
enum class ApiPaymentMethodType {
    @Json(name = "cash") CASH,
    @Json(name = "psp_provided") PSP_PROVIDED,
    @Json(name = "stripe") STRIPE,
    @Json(name = "selvatec") SELVATEC,
    @Json(name = "public_transport_ticket") PUBLIC_TRANSPORT_TICKET,
    @Json(name = "service_credits") SERVICE_CREDITS,
    @Json(name = "pos_payment") POS_PAYMENT,
    UNSUPPORTED
}
