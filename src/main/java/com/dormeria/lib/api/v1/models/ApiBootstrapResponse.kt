package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Everything the app needs at start: the provider, its products, the client info, the ticketing
 * vouchers that can be renewed and the support URIs per product. All five keys are required.
 */
@JsonClass(generateAdapter = true)
data class ApiBootstrapResponse(
    val provider: ApiProvider,
    val products: List<ApiProduct>,
    val client: ApiClientInfoResponse,
    @Json(name = "renewable_ticketing_vouchers") val renewableTicketingVouchers: List<ApiTicketingVoucherResponse>,
    @Json(name = "product_support_uris") val productSupportUris: List<ProductSupportUri>,
) {
    /** The renewable vouchers, as the voucher reminder reads them. */
    val ticketingVouchers: List<ApiTicketingVoucherResponse> get() = renewableTicketingVouchers

    @JsonClass(generateAdapter = true)
    data class ProductSupportUri(
        @Json(name = "product_id") val productId: String,
        @Json(name = "support_website_uri") val supportWebsiteUri: String,
    )
}
