/*
 * Converts ApiAuthenticatedUserResponse to and from a JSON object whose keys are the snake_case
 * names given by the model's @Json annotations. The constructor fetches one Moshi adapter per
 * value type, and fields of the same type share it. The options table, the locals in fromJson and
 * the writes in toJson therefore cover the same nineteen keys and must change together. fromJson
 * reads keys in any order into nullable locals, then enforces the required fields while building
 * the model. toJson writes every key in one fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiAuthenticatedUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAuthenticatedUserResponse>() {

    /**
     * Indices 0 to 18 follow this order and are what selectName returns, so inserting or moving a
     * key here needs the same shift in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "first_name",
        "last_name",
        "registered",
        "version",
        "phone_number",
        "analytics_tracking",
        "email",
        "current_terms_accepted",
        "minimum_age_confirmed",
        "referring_user_set",
        "referral_code",
        "remaining_referrals",
        "allow_marketing",
        "airship_named_user_id",
        "selvatec_customer_set",
        "selvatec_support_details",
        "unique_customer_id",
        "additional_data",
    )

    /**
     * idAdapter and stringAdapter are both String adapters and differ only in the name passed for
     * error reporting. idAdapter serves the required id and phone_number, and stringAdapter serves
     * the optional strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "firstName",
    )

    /**
     * Primitive boolean adapter for the five required flags; the boxed nullableBooleanAdapter
     * below handles the two optional ones, analytics_tracking and allow_marketing.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "registered",
    )

    /**
     * Primitive int for the required version; remaining_referrals uses the boxed
     * nullableIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "version",
    )

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "analyticsTracking",
    )

    /**
     * Adapters for nested model types come from the same Moshi instance, so their handling of
     * their own contents, including JSON null, depends on how those types are registered there.
     */
    private val emailAdapter: JsonAdapter<ApiEmail?> = moshi.adapter(
        ApiEmail::class.java,
        emptySet(),
        "email",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "remainingReferrals",
    )

    private val selvatecDetailsAdapter = moshi.adapter<ApiAuthenticatedUserResponse.SelvaTecSupportDetails?>(
        ApiAuthenticatedUserResponse.SelvaTecSupportDetails::class.java,
        emptySet(),
        "selvatecSupportDetails",
    )

    private val additionalDataAdapter: JsonAdapter<ApiAdditionalData?> = moshi.adapter(
        ApiAdditionalData::class.java,
        emptySet(),
        "additionalData",
    )

    override fun fromJson(reader: JsonReader): ApiAuthenticatedUserResponse {
        reader.beginObject()

        // Every local starts null, so after the loop null means the key was absent or, for an
        // optional field, held null. The required fields are checked against this when the model
        // is built.
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var registered: Boolean? = null
        var version: Int? = null
        var phoneNumber: String? = null
        var analyticsTracking: Boolean? = null
        var email: ApiEmail? = null
        var currentTermsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var referringUserSet: Boolean? = null
        var referralCode: String? = null
        var remainingReferrals: Int? = null
        var allowMarketing: Boolean? = null
        var airshipNamedUserId: String? = null
        var selvatecCustomerSet: Boolean? = null
        var selvatecSupportDetails: ApiAuthenticatedUserResponse.SelvaTecSupportDetails? = null
        var uniqueCustomerId: String? = null
        var apiAdditionalData: ApiAdditionalData? = null
        // A repeated key overwrites the earlier value. An unknown key gives -1 and both its name
        // and value are skipped, so extra fields in the body are ignored.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw unexpectedNull as soon as their value comes back null,
                // naming both the Kotlin property and the JSON key, e.g. phoneNumber and
                // phone_number.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Optional fields keep the adapter result as is, so an explicit JSON null and a
                // missing key both leave null.
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> registered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registered", "registered", reader)
                4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                // phone_number is read with idAdapter, the same String adapter as id, and is
                // required just like id.
                5 -> phoneNumber = idAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("phoneNumber", "phone_number", reader)
                6 -> analyticsTracking = nullableBooleanAdapter.fromJson(reader)
                7 -> email = emailAdapter.fromJson(reader)
                8 -> currentTermsAccepted = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentTermsAccepted", "current_terms_accepted", reader)
                9 -> minimumAgeConfirmed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minimumAgeConfirmed", "minimum_age_confirmed", reader)
                10 -> referringUserSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referringUserSet", "referring_user_set", reader)
                11 -> referralCode = stringAdapter.fromJson(reader)
                12 -> remainingReferrals = nullableIntAdapter.fromJson(reader)
                13 -> allowMarketing = nullableBooleanAdapter.fromJson(reader)
                14 -> airshipNamedUserId = stringAdapter.fromJson(reader)
                15 -> selvatecCustomerSet = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selvatecCustomerSet", "selvatec_customer_set", reader)
                16 -> selvatecSupportDetails = selvatecDetailsAdapter.fromJson(reader)
                17 -> uniqueCustomerId = stringAdapter.fromJson(reader)
                18 -> apiAdditionalData = additionalDataAdapter.fromJson(reader)
            }
        }

        // The object is closed before the required checks run, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()

        // Each required field still null throws missingProperty; for example, a body lacking
        // "version" fails here even if every other key parsed.
        return ApiAuthenticatedUserResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName,
            lastName = lastName,
            registered = registered ?: throw Util.missingProperty("registered", "registered", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            analyticsTracking = analyticsTracking,
            email = email,
            currentTermsAccepted = currentTermsAccepted ?: throw Util
                .missingProperty("currentTermsAccepted", "current_terms_accepted", reader),
            minimumAgeConfirmed = minimumAgeConfirmed ?: throw Util
                .missingProperty("minimumAgeConfirmed", "minimum_age_confirmed", reader),
            referringUserSet = referringUserSet ?: throw Util.missingProperty("referringUserSet", "referring_user_set", reader),
            referralCode = referralCode,
            remainingReferrals = remainingReferrals,
            allowMarketing = allowMarketing,
            airshipNamedUserId = airshipNamedUserId,
            selvatecCustomerSet = selvatecCustomerSet ?: throw Util.missingProperty("selvatecCustomerSet", "selvatec_customer_set", reader),
            selvatecSupportDetails = selvatecSupportDetails,
            uniqueCustomerId = uniqueCustomerId,
            additionalData = apiAdditionalData,
        )
    }

    /**
     * Writes all nineteen keys in the same order as options, including optional ones whose value
     * is null; whether those keys appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiAuthenticatedUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("registered")
        booleanAdapter.toJson(writer, value_.registered)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("phone_number")
        idAdapter.toJson(writer, value_.phoneNumber)
        writer.name("analytics_tracking")
        nullableBooleanAdapter.toJson(writer, value_.analyticsTracking)
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("current_terms_accepted")
        booleanAdapter.toJson(writer, value_.currentTermsAccepted)
        writer.name("minimum_age_confirmed")
        booleanAdapter.toJson(writer, value_.minimumAgeConfirmed)
        writer.name("referring_user_set")
        booleanAdapter.toJson(writer, value_.referringUserSet)
        writer.name("referral_code")
        stringAdapter.toJson(writer, value_.referralCode)
        writer.name("remaining_referrals")
        nullableIntAdapter.toJson(writer, value_.remainingReferrals)
        writer.name("allow_marketing")
        nullableBooleanAdapter.toJson(writer, value_.allowMarketing)
        writer.name("airship_named_user_id")
        stringAdapter.toJson(writer, value_.airshipNamedUserId)
        writer.name("selvatec_customer_set")
        booleanAdapter.toJson(writer, value_.selvatecCustomerSet)
        writer.name("selvatec_support_details")
        selvatecDetailsAdapter.toJson(writer, value_.selvatecSupportDetails)
        writer.name("unique_customer_id")
        stringAdapter.toJson(writer, value_.uniqueCustomerId)
        writer.name("additional_data")
        additionalDataAdapter.toJson(writer, value_.additionalData)
        writer.endObject()
    }

    /**
     * Capacity 50 matches the result length: 21 characters for "GeneratedJsonAdapter(", 28 for the
     * class name and 1 for ')'.
     */
    @Suppress("NullableToStringCall")
    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(")
        .append("ApiAuthenticatedUserResponse")
        .append(')')
        .toString()
}
