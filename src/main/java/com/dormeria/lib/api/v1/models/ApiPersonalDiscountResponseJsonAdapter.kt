/*
 * Converts ApiPersonalDiscountResponse objects to and from JSON objects with snake_case keys,
 * using Moshi. Reading matches each key against a fixed option table and hands the value to a
 * sub-adapter for its type. The sub-adapters are obtained once from the Moshi instance when the
 * adapter is built. Results collect in local variables, and only after the whole object is
 * consumed are required fields checked and the response built. Writing emits all fifteen keys in a
 * fixed order through the same sub-adapters.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPersonalDiscountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPersonalDiscountResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. For example "usages" is at position 7 and lands in branch 7.
     * Reordering or inserting a name without renumbering those branches would route values into
     * the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "description",
            "channel",
            "valid_from",
            "valid_until",
            "maximum_usages",
            "usages",
            "discount_type",
            "relative_discount",
            "absolute_discount",
            "fixed_price_per_passenger",
            "fixed_price_per_ride",
            "validity",
            "redeemed_promo_code_id",
        )
    /**
     * Shared by id, title and description. Each of those branches treats a null result as an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val channelAdapter: JsonAdapter<ApiPersonalDiscountResponse.Channel> =
        moshi.adapter(ApiPersonalDiscountResponse.Channel::class.java, emptySet(), "channel")
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(Instant::class.java, emptySet(), "validFrom")
    /**
     * The boxed Integer type is used so the adapter can produce null for optional counts, which a
     * primitive int adapter could not represent.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumUsages")
    private val discountTypeAdapter: JsonAdapter<ApiPersonalDiscountResponse.DiscountType> =
        moshi.adapter(ApiPersonalDiscountResponse.DiscountType::class.java, emptySet(), "discountType")
    /**
     * One adapter serves absolute_discount, fixed_price_per_passenger and fixed_price_per_ride.
     */
    private val moneyAdapter: JsonAdapter<ApiMoney> =
        moshi.adapter(ApiMoney::class.java, emptySet(), "absoluteDiscount")
    private val validityAdapter: JsonAdapter<ApiPersonalDiscountResponse.Validity> =
        moshi.adapter(ApiPersonalDiscountResponse.Validity::class.java, emptySet(), "validity")
    private val redeemedPromoCodeIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "redeemedPromoCodeId")

    /**
     * A required field fails in two ways. An explicit JSON null fails at once with unexpectedNull,
     * and an absent key fails after the object ends with missingProperty. Optional fields accept
     * both and stay null. If a key repeats, the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ApiPersonalDiscountResponse {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var channel: ApiPersonalDiscountResponse.Channel? = null
        var validFrom: Instant? = null
        var validUntil: Instant? = null
        var maximumUsages: Int? = null
        var usages: Int? = null
        var discountType: ApiPersonalDiscountResponse.DiscountType? = null
        var relativeDiscount: Int? = null
        var absoluteDiscount: ApiMoney? = null
        var fixedPricePerPassenger: ApiMoney? = null
        var fixedPricePerRide: ApiMoney? = null
        var validity: ApiPersonalDiscountResponse.Validity? = null
        var redeemedPromoCodeId: String? = null
        while (reader.hasNext()) {
            // Returns the option index of the next name and consumes it, or returns -1 and leaves
            // the unmatched name for the branch below.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Both the name and its value must be consumed, or the reader would be out of
                    // position for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // The also block stores the decoded value before the null test. The check
                // therefore only decides whether to throw and does not change what is kept.
                0 ->
                    if (stringAdapter.fromJson(
                            reader,
                        ).also { id = it } == null
                    ) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                1 ->
                    if (stringAdapter.fromJson(
                            reader,
                        ).also { title = it } == null
                    ) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                2 ->
                    if (stringAdapter.fromJson(reader).also { description = it } == null) {
                        throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                    }
                3 ->
                    if (channelAdapter.fromJson(reader).also { channel = it } == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                // Optional fields are assigned directly with no null check. A JSON null here
                // overwrites any earlier value for the same key.
                4 -> validFrom = instantAdapter.fromJson(reader)
                5 -> validUntil = instantAdapter.fromJson(reader)
                6 -> maximumUsages = integerAdapter.fromJson(reader)
                7 -> usages = integerAdapter.fromJson(reader)
                8 ->
                    if (discountTypeAdapter.fromJson(
                            reader,
                        ).also { discountType = it } == null
                    ) {
                        // The first argument is the Kotlin property name and the second is the
                        // JSON key, which differ for this field.
                        throw Util.unexpectedNull("discountType", "discount_type", reader)
                    }
                9 -> relativeDiscount = integerAdapter.fromJson(reader)
                10 -> absoluteDiscount = moneyAdapter.fromJson(reader)
                11 -> fixedPricePerPassenger = moneyAdapter.fromJson(reader)
                12 -> fixedPricePerRide = moneyAdapter.fromJson(reader)
                13 ->
                    if (validityAdapter.fromJson(
                            reader,
                        ).also { validity = it } == null
                    ) {
                        throw Util.unexpectedNull("validity", "validity", reader)
                    }
                14 -> redeemedPromoCodeId = redeemedPromoCodeIdAdapter.fromJson(reader)
            }
        }
        // The object is closed before the required fields are checked, so a missing-property error
        // is raised only after the whole object has been read.
        reader.endObject()
        // Each required local is unwrapped with the elvis operator, so a key that never appeared
        // becomes a missingProperty error naming both the property and the JSON key.
        val localId =
            id
                ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                )
        val localTitle =
            title
                ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                )
        val localDescription =
            description
                ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader,
                )
        val localChannel =
            channel
                ?: throw Util.missingProperty(
                    "channel",
                    "channel",
                    reader,
                )
        // discountType and validity are checked inline in the constructor call. They are still
        // evaluated before construction, so a missing value throws before any response object
        // exists.
        return ApiPersonalDiscountResponse(
            id = localId,
            title = localTitle,
            description = localDescription,
            channel = localChannel,
            validFrom = validFrom,
            validUntil = validUntil,
            maximumUsages = maximumUsages,
            usages = usages,
            discountType =
                discountType
                    ?: throw Util.missingProperty(
                        "discountType",
                        "discount_type",
                        reader,
                    ),
            relativeDiscount = relativeDiscount,
            absoluteDiscount = absoluteDiscount,
            fixedPricePerPassenger = fixedPricePerPassenger,
            fixedPricePerRide = fixedPricePerRide,
            validity =
                validity
                    ?: throw Util.missingProperty(
                        "validity",
                        "validity",
                        reader,
                    ),
            redeemedPromoCodeId = redeemedPromoCodeId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiPersonalDiscountResponse?,
    ) {
        // Only a non-null response can be written. Callers that need to write null wrap this
        // adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written whether its value is null or not. The key names must match the
        // option table above for a written object to read back into the same fields.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("valid_from")
        instantAdapter.toJson(writer, value.validFrom)
        writer.name("valid_until")
        instantAdapter.toJson(writer, value.validUntil)
        writer.name("maximum_usages")
        integerAdapter.toJson(writer, value.maximumUsages)
        writer.name("usages")
        integerAdapter.toJson(writer, value.usages)
        writer.name("discount_type")
        discountTypeAdapter.toJson(writer, value.discountType)
        writer.name("relative_discount")
        integerAdapter.toJson(writer, value.relativeDiscount)
        writer.name("absolute_discount")
        moneyAdapter.toJson(writer, value.absoluteDiscount)
        writer.name("fixed_price_per_passenger")
        moneyAdapter.toJson(writer, value.fixedPricePerPassenger)
        writer.name("fixed_price_per_ride")
        moneyAdapter.toJson(writer, value.fixedPricePerRide)
        writer.name("validity")
        validityAdapter.toJson(writer, value.validity)
        writer.name("redeemed_promo_code_id")
        redeemedPromoCodeIdAdapter.toJson(writer, value.redeemedPromoCodeId)
        writer.endObject()
    }

    /**
     * Gives a fixed label in logs and debugging output and does not depend on the adapter's state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ApiPersonalDiscountResponse)"
}
