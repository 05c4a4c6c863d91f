/*
 * Declares the Moshi model of a ticketing product: snake_case JSON names map to camelCase
 * properties, timestamps are Instant values, and purchase and redemption options reuse
 * ApiTicketingProductOption. id, createdAt, price and the purchasable window are nullable, while
 * updatedAt is not.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A ticketing product and the options a purchase and a redemption of it ask for.
 */
@JsonClass(generateAdapter = true)
data class ApiTicketingProductResponse(
    val id: String?,
    val type: String,
    @Json(name = "created_at") val createdAt: Instant?,
    @Json(name = "updated_at") val updatedAt: Instant,
    @Json(name = "provider_id") val providerId: String,
    @Json(name = "ticketing_vendor_id") val ticketingVendorId: String,
    val slug: String,
    val name: String,
    val description: String,
    val purchasable: Boolean,
    @Json(name = "purchasable_from") val purchasableFrom: Instant?,
    @Json(name = "purchasable_until") val purchasableUntil: Instant?,
    @Json(name = "price_type") val priceType: PriceType,
    val price: ApiMoney?,
    @Json(name = "purchase_options") val purchaseOptions: List<ApiTicketingProductOption>,
    @Json(name = "redemption_options") val redemptionOptions: List<ApiTicketingProductOption>,
) {
    @JsonClass(generateAdapter = false)
    enum class PriceType {
        @Json(name = "exact") EXACT,
        @Json(name = "min") MIN,
        UNSUPPORTED
    }
}
