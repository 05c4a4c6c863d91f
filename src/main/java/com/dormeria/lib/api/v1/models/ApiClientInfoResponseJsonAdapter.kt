/*
 * Converts ApiClientInfoResponse to and from a JSON object with eleven keys. The four URL keys
 * from distribution_url to imprint_url are required non-null strings, and the other seven are
 * optional. fromJson fills nullable locals by key index, skips unknown keys, and checks the four
 * required locals only after the object closes. toJson writes all eleven keys in the same order,
 * sending the optional ones through the nullable string adapter.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientInfoResponse>() {
    /**
     * The index of each name is the branch number in fromJson: 0 to 3 are the required URLs and 4
     * to 10 are the optional fields, so adding or reordering names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("distribution_url", "terms_of_service_url", "privacy_policy_url", "imprint_url", "help_url", "support_email", "support_website_url", "support_phone_number", "sms_support_number", "name", "locale")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "distributionUrl")
    /**
     * Separate adapter for optional strings; its null result is stored as is, not turned into an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "helpUrl")

    override fun fromJson(reader: JsonReader): ApiClientInfoResponse {
        reader.beginObject()
        var distributionUrl: String? = null
        var termsOfServiceUrl: String? = null
        var privacyPolicyUrl: String? = null
        var imprintUrl: String? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var supportPhoneNumber: String? = null
        var smsSupportNumber: String? = null
        var name: String? = null
        var locale: String? = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // Branches 0 to 3 reject an explicit JSON null, naming the Kotlin property and the
                // JSON key.
                0 -> distributionUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distributionUrl", "distribution_url", reader)
                1 -> termsOfServiceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfServiceUrl", "terms_of_service_url", reader)
                2 -> privacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicyUrl", "privacy_policy_url", reader)
                3 -> imprintUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imprintUrl", "imprint_url", reader)
                // From here on, a JSON null and an absent key both leave the field null, so the
                // two cases cannot be told apart after parsing.
                4 -> helpUrl = nullableStringAdapter.fromJson(reader)
                5 -> supportEmail = nullableStringAdapter.fromJson(reader)
                6 -> supportWebsiteUrl = nullableStringAdapter.fromJson(reader)
                7 -> supportPhoneNumber = nullableStringAdapter.fromJson(reader)
                8 -> smsSupportNumber = nullableStringAdapter.fromJson(reader)
                9 -> name = nullableStringAdapter.fromJson(reader)
                10 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // Only the four required fields can fail here; for example, input with only "help_url"
        // fails on distributionUrl, the first one checked.
        return ApiClientInfoResponse(
            distributionUrl = distributionUrl ?: throw Util.missingProperty("distributionUrl", "distribution_url", reader),
            termsOfServiceUrl = termsOfServiceUrl ?: throw Util.missingProperty("termsOfServiceUrl", "terms_of_service_url", reader),
            privacyPolicyUrl = privacyPolicyUrl ?: throw Util.missingProperty("privacyPolicyUrl", "privacy_policy_url", reader),
            imprintUrl = imprintUrl ?: throw Util.missingProperty("imprintUrl", "imprint_url", reader),
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            supportPhoneNumber = supportPhoneNumber,
            smsSupportNumber = smsSupportNumber,
            name = name,
            locale = locale
        )
    }

    /**
     * A null response cannot be written directly; callers must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, response: ApiClientInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distribution_url")
        stringAdapter.toJson(writer, response.distributionUrl)
        writer.name("terms_of_service_url")
        stringAdapter.toJson(writer, response.termsOfServiceUrl)
        writer.name("privacy_policy_url")
        stringAdapter.toJson(writer, response.privacyPolicyUrl)
        writer.name("imprint_url")
        stringAdapter.toJson(writer, response.imprintUrl)
        // For optional fields whose value is null, Moshi's JsonWriter writes "help_url": null only
        // when serializeNulls is on, and otherwise leaves out both the name and the value.
        writer.name("help_url")
        nullableStringAdapter.toJson(writer, response.helpUrl)
        writer.name("support_email")
        nullableStringAdapter.toJson(writer, response.supportEmail)
        writer.name("support_website_url")
        nullableStringAdapter.toJson(writer, response.supportWebsiteUrl)
        writer.name("support_phone_number")
        nullableStringAdapter.toJson(writer, response.supportPhoneNumber)
        writer.name("sms_support_number")
        nullableStringAdapter.toJson(writer, response.smsSupportNumber)
        writer.name("name")
        nullableStringAdapter.toJson(writer, response.name)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, response.locale)
        writer.endObject()
    }

    /**
     * 43 = 21 + 21 + 1, the length of "GeneratedJsonAdapter(ApiClientInfoResponse)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiClientInfoResponse").append(')')
    }
}
