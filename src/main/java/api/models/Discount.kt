/*
 * Decodes a personal discount whose meaning depends on two enums: amountType selects the field
 * that holds the value, and validityType selects which limits apply. AmountType and ValidityType
 * get UNSUPPORTED as their fallback. DiscountSource uses the default enum serializer with no field
 * default, so a channel string that is not listed fails decoding.
 */
package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A personal discount of the user. Only the amount field that amountType names is set; which of
 * validUntil, usages and maximumUsages are set follows validityType.
 */
@Serializable
data class Discount(
    @SerialName("title")
    val name: String,
    @SerialName("channel")
    val source: DiscountSource,
    @SerialName("discount_type")
    val amountType: AmountType,
    @SerialName("absolute_discount")
    val absoluteAmount: Amount? = null,
    @SerialName("relative_discount")
    val relativeValue: Int? = null,
    @SerialName("fixed_price_per_passenger")
    val fixedPerPassengerAmount: Amount? = null,
    @SerialName("fixed_price_per_ride")
    val fixedPerRideAmount: Amount? = null,
    @SerialName("validity")
    val validityType: ValidityType,
    @SerialName("valid_until")
    val validUntil: Timestamp? = null,
    val usages: Int? = null,
    @SerialName("maximum_usages")
    val maximumUsages: Int? = null,
) {
    /**
     * How the user got the discount.
     */
    @Serializable
    enum class DiscountSource {
        /**
         * Each SerialName is the channel string on the wire. The Kotlin names differ from it; for
         * example, promotion maps to ASSIGNED_FOR_PROMOTION.
         */
        @SerialName("operator_assigned")
        OPERATOR_ASSIGNED,

        @SerialName("operator_assigned_legacy")
        OPERATOR_ASSIGNED_LEGACY,

        @SerialName("promotion")
        ASSIGNED_FOR_PROMOTION,

        @SerialName("assigned_for_good_will")
        ASSIGNED_FOR_GOOD_WILL,

        @SerialName("assigned_for_other_reason")
        ASSIGNED_FOR_OTHER_REASON,

        @SerialName("sold_by_operator")
        SOLD_BY_OPERATOR,

        @SerialName("purchased")
        PURCHASED,

        @SerialName("referral")
        REFERRAL
    }

    @Serializable(AmountTypeSerializer::class)
    enum class AmountType {
        /**
         * RELATIVE carries its value in relativeValue, a plain Int. The other kinds use one of the
         * Amount fields.
         */
        ABSOLUTE,
        RELATIVE,
        FIXED_PER_PASSENGER,
        FIXED_PER_RIDE,
        UNSUPPORTED
    }

    @Serializable(ValidityTypeSerializer::class)
    enum class ValidityType {
        /**
         * Under UNSUPPORTED, no limit field can be assumed to be set.
         */
        USAGE,
        TIME,
        USAGE_AND_TIME,
        UNSUPPORTED
    }

    object AmountTypeSerializer : FallbackEnumSerializer<AmountType>(AmountType.entries.toTypedArray(), AmountType.UNSUPPORTED)

    object ValidityTypeSerializer :
        FallbackEnumSerializer<ValidityType>(ValidityType.entries.toTypedArray(), ValidityType.UNSUPPORTED)
}
