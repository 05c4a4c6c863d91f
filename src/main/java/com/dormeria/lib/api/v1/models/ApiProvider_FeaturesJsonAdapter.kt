/*
 * Converts the JSON features object of ApiProvider to and from an ApiProvider.Features value with
 * Moshi's streaming reader and writer. fromJson walks the object once and matches each key to its
 * position in the options table. It stores each value in a nullable local and skips keys it does
 * not know. Only after the object is closed does it check that every required flag arrived, and
 * then it calls the constructor. toJson writes the same fourteen keys that fromJson recognizes, in
 * table order, and hands the two nested objects to their own adapters.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ApiProvider_FeaturesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiProvider.Features>() {

    /**
     * The position of each name here is the index that selectName returns, so the numbered
     * branches in fromJson depend on this order; for example "promo_codes" is index 4. Inserting
     * or reordering a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment",
        "service_credits",
        "non_purchasable_personal_discounts",
        "purchasable_personal_discounts",
        "promo_codes",
        "analytics_tracking",
        "user_email_required",
        "marketing_automation",
        "referrals",
        "minimum_age_confirmation",
        "newsletter",
        "receipts",
        "apply_for_non_purchasable_personal_discounts",
        "tickets"
    )

    /**
     * One adapter serves all twelve boolean keys; the name passed is just that of the first field
     * that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "paymentEnabled")

    /**
     * The referrals and minimum-age values go to whatever adapters Moshi supplies for those types,
     * so their own key handling lives in those adapters.
     */
    private val referralsAdapter: JsonAdapter<ApiProvider.Features.Referrals> = moshi.adapter(ApiProvider.Features.Referrals::class.java, emptySet(), "referrals")
    private val minimumAgeConfirmationAdapter: JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation> = moshi.adapter(ApiProvider.Features.MinimumAgeConfirmation::class.java, emptySet(), "minimumAgeConfirmation")

    /**
     * Throws when a required boolean key is absent or holds JSON null; referrals and
     * minimum_age_confirmation may be absent or null without error.
     */
    override fun fromJson(reader: JsonReader): ApiProvider.Features {
        reader.beginObject()
        // Each local stays null until its key is seen, so null means "absent" for the required-key
        // checks below; if a key repeats, the last value wins.
        var paymentEnabled: Boolean? = null
        var serviceCreditsEnabled: Boolean? = null
        var concessionaryFaresEnabled: Boolean? = null
        var lanroDexEnabled: Boolean? = null
        var promoCodesEnabled: Boolean? = null
        var analyticsTracking: Boolean? = null
        var userEmailRequired: Boolean? = null
        var marketingAutomation: Boolean? = null
        var referrals: ApiProvider.Features.Referrals? = null
        var minimumAgeConfirmation: ApiProvider.Features.MinimumAgeConfirmation? = null
        var newsletterEnabled: Boolean? = null
        var receiptsEnabled: Boolean? = null
        var supportsApplyForConcessionaryFare: Boolean? = null
        var ticketsEnabled: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is unknown, and in
            // that case it does not consume the name.
            when (reader.selectName(options)) {
                // A JSON null for a required flag fails right here, with both the property name
                // and the key, rather than later as a missing key.
                0 -> paymentEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentEnabled", "payment", reader)
                1 -> serviceCreditsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceCreditsEnabled", "service_credits", reader)
                // The Kotlin names differ from the JSON keys, for example
                // non_purchasable_personal_discounts fills concessionaryFaresEnabled, so only the
                // options index decides which local is set.
                2 -> concessionaryFaresEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("concessionaryFaresEnabled", "non_purchasable_personal_discounts", reader)
                3 -> lanroDexEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lanroDexEnabled", "purchasable_personal_discounts", reader)
                4 -> promoCodesEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCodesEnabled", "promo_codes", reader)
                5 -> analyticsTracking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analyticsTracking", "analytics_tracking", reader)
                6 -> userEmailRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEmailRequired", "user_email_required", reader)
                7 -> marketingAutomation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingAutomation", "marketing_automation", reader)
                // No null check: a null or absent referrals object stays null and goes to the
                // constructor as is.
                8 -> referrals = referralsAdapter.fromJson(reader)
                9 -> minimumAgeConfirmation = minimumAgeConfirmationAdapter.fromJson(reader)
                10 -> newsletterEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newsletterEnabled", "newsletter", reader)
                11 -> receiptsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptsEnabled", "receipts", reader)
                12 -> supportsApplyForConcessionaryFare = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsApplyForConcessionaryFare", "apply_for_non_purchasable_personal_discounts", reader)
                13 -> ticketsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketsEnabled", "tickets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, so unknown keys of any
                    // shape leave the reader at the next name; for example {"payment": true,
                    // "beta": {"x": 1}} skips "beta" together with its object.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-key checks, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()

        // Every flag except the two nested objects must have been set; arguments are evaluated in
        // order, so the first unset one listed here is the one reported by missingProperty.
        return ApiProvider.Features(
            paymentEnabled = paymentEnabled ?: throw Util.missingProperty("paymentEnabled", "payment", reader),
            serviceCreditsEnabled = serviceCreditsEnabled
                ?: throw Util.missingProperty("serviceCreditsEnabled", "service_credits", reader),
            concessionaryFaresEnabled = concessionaryFaresEnabled
                ?: throw Util.missingProperty(
                    "concessionaryFaresEnabled",
                    "non_purchasable_personal_discounts",
                    reader
                ),
            lanroDexEnabled = lanroDexEnabled
                ?: throw Util.missingProperty("lanroDexEnabled", "purchasable_personal_discounts", reader),
            promoCodesEnabled = promoCodesEnabled
                ?: throw Util.missingProperty("promoCodesEnabled", "promo_codes", reader),
            analyticsTracking = analyticsTracking
                ?: throw Util.missingProperty("analyticsTracking", "analytics_tracking", reader),
            userEmailRequired = userEmailRequired
                ?: throw Util.missingProperty("userEmailRequired", "user_email_required", reader),
            marketingAutomation = marketingAutomation
                ?: throw Util.missingProperty("marketingAutomation", "marketing_automation", reader),
            referrals = referrals,
            minimumAgeConfirmation = minimumAgeConfirmation,
            newsletterEnabled = newsletterEnabled
                ?: throw Util.missingProperty("newsletterEnabled", "newsletter", reader),
            receiptsEnabled = receiptsEnabled
                ?: throw Util.missingProperty("receiptsEnabled", "receipts", reader),
            supportsApplyForConcessionaryFare = supportsApplyForConcessionaryFare
                ?: throw Util.missingProperty(
                    "supportsApplyForConcessionaryFare",
                    "apply_for_non_purchasable_personal_discounts",
                    reader
                ),
            ticketsEnabled = ticketsEnabled
                ?: throw Util.missingProperty("ticketsEnabled", "tickets", reader)
        )
    }

    /**
     * Rejects a null Features outright; callers that must write null need to wrap the adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, features: ApiProvider.Features?) {
        if (features == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order, including referrals and minimum_age_confirmation,
        // whose null handling is left to their adapters.
        writer.beginObject()
        writer.name("payment")
        booleanAdapter.toJson(writer, features.paymentEnabled)
        writer.name("service_credits")
        booleanAdapter.toJson(writer, features.serviceCreditsEnabled)
        writer.name("non_purchasable_personal_discounts")
        booleanAdapter.toJson(writer, features.concessionaryFaresEnabled)
        writer.name("purchasable_personal_discounts")
        booleanAdapter.toJson(writer, features.lanroDexEnabled)
        writer.name("promo_codes")
        booleanAdapter.toJson(writer, features.promoCodesEnabled)
        writer.name("analytics_tracking")
        booleanAdapter.toJson(writer, features.analyticsTracking)
        writer.name("user_email_required")
        booleanAdapter.toJson(writer, features.userEmailRequired)
        writer.name("marketing_automation")
        booleanAdapter.toJson(writer, features.marketingAutomation)
        writer.name("referrals")
        referralsAdapter.toJson(writer, features.referrals)
        writer.name("minimum_age_confirmation")
        minimumAgeConfirmationAdapter.toJson(writer, features.minimumAgeConfirmation)
        writer.name("newsletter")
        booleanAdapter.toJson(writer, features.newsletterEnabled)
        writer.name("receipts")
        booleanAdapter.toJson(writer, features.receiptsEnabled)
        writer.name("apply_for_non_purchasable_personal_discounts")
        booleanAdapter.toJson(writer, features.supportsApplyForConcessionaryFare)
        writer.name("tickets")
        booleanAdapter.toJson(writer, features.ticketsEnabled)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(ApiProvider.Features)"
}
