package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * A personal discount of the user. Which amount is set depends on discountType, and which of the
 * usage and time fields are set depends on validity.
 */
@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountResponse(
    val id: String,
    val title: String,
    val description: String,
    val channel: Channel,
    @Json(name = "valid_from") val validFrom: Instant?,
    @Json(name = "valid_until") val validUntil: Instant?,
    @Json(name = "maximum_usages") val maximumUsages: Int?,
    val usages: Int?,
    @Json(name = "discount_type") val discountType: DiscountType,
    @Json(name = "relative_discount") val relativeDiscount: Int?,
    @Json(name = "absolute_discount") val absoluteDiscount: ApiMoney?,
    @Json(name = "fixed_price_per_passenger") val fixedPricePerPassenger: ApiMoney?,
    @Json(name = "fixed_price_per_ride") val fixedPricePerRide: ApiMoney?,
    val validity: Validity,
    @Json(name = "redeemed_promo_code_id") val redeemedPromoCodeId: String?,
) {
    /**
     * title under the name the discount formatting reads it by.
     */
    val name: String get() = title

    /**
     * How the user got the discount.
     */
    @JsonClass(generateAdapter = false)
    enum class Channel {
        @Json(name = "promotion") PROMOTION,
        @Json(name = "purchased") PURCHASED,
        @Json(name = "referral") REFERRAL,
        UNSUPPORTED
    }

    @JsonClass(generateAdapter = false)
    enum class DiscountType {
        @Json(name = "absolute") ABSOLUTE,
        @Json(name = "relative") RELATIVE,
        @Json(name = "fixed_per_passenger") FIXED_PER_PASSENGER,
        @Json(name = "fixed_per_ride") FIXED_PER_RIDE,
        UNSUPPORTED
    }

    @JsonClass(generateAdapter = false)
    enum class Validity {
        @Json(name = "usage") USAGE,
        @Json(name = "time") TIME,
        @Json(name = "usage_and_time") USAGE_AND_TIME,
        UNSUPPORTED
    }
}
