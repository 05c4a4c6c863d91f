/*
 * Declares the Moshi model of a bought voucher: its state, price, optional product and ticket, and
 * required renewal information, with a nested type for each of the state, the ticket and the
 * renewal data.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A ticketing voucher the user bought, with its ticket once issued and whether it can be renewed.
 */
@JsonClass(generateAdapter = true)
data class ApiTicketingVoucherResponse(
    val id: String,
    val state: VoucherState,
    val price: ApiMoney,
    val product: ApiTicketingProductResponse?,
    val ticket: Ticket?,
    @Json(name = "renewal_information") val renewalInformation: RenewalInformation,
) {
    @JsonClass(generateAdapter = false)
    enum class VoucherState {
        @Json(name = "initiated") INITIATED,
        @Json(name = "issued") ISSUED,
        @Json(name = "redeemed") REDEEMED,
        @Json(name = "cancelled") CANCELLED,
        UNSUPPORTED
    }

    /**
     * Ticket validity is given both as a required text, validity_information, and as an optional
     * Instant range.
     */
    @JsonClass(generateAdapter = true)
    data class Ticket(
        val id: String,
        @Json(name = "webview_url") val webviewUrl: String?,
        @Json(name = "validity_information") val validityInformation: String,
        @Json(name = "valid_from") val validFrom: Instant?,
        @Json(name = "valid_until") val validUntil: Instant?,
    )

    /**
     * Renewal information is always present, but either of its validity bounds may be null.
     */
    @JsonClass(generateAdapter = true)
    data class RenewalInformation(
        val renewable: Boolean,
        @Json(name = "valid_from") val validFrom: Instant?,
        @Json(name = "valid_until") val validUntil: Instant?,
    )
}
