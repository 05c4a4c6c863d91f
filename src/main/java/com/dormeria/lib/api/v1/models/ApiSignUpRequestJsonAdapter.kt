/*
 * Converts ApiSignUpRequest to and from a JSON object, using one adapter per value type fetched
 * from Moshi at construction. fromJson fills nullable locals as keys arrive in any order, skips
 * unrecognised keys, and after the closing brace builds the request, throwing for any required key
 * that was missing or null. Only minimum_age_confirmed may be absent or null. toJson delegates to
 * writeSignUpRequest, which emits all six keys from first_name to version.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSignUpRequest>() {

    /**
     * A name's position in this list gives the index matched in fromJson, from 0 for first_name through 5
     * for version.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("first_name", "last_name", "terms_accepted", "minimum_age_confirmed", "email", "version")

    /**
     * Shared by first_name and last_name in both directions, since both are Strings.
     */
    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val termsAcceptedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "termsAccepted")

    /**
     * Built on the boxed Boolean type and typed Boolean?, matching the nullable property; unlike
     * termsAcceptedAdapter, its result is stored without a null check.
     */
    private val minimumAgeConfirmedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "minimumAgeConfirmed")

    private val emailAdapter: JsonAdapter<ApiEmail> = moshi.adapter(ApiEmail::class.java, emptySet(), "email")

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    override fun toJson(writer: JsonWriter, value: ApiSignUpRequest?) {
        writeSignUpRequest(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiSignUpRequest {
        reader.beginObject()
        // Each local stays null until its key is read, which lets the constructor call below
        // detect missing keys.
        var firstName: String? = null
        var lastName: String? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var email: ApiEmail? = null
        var version: Int? = null
        // If a key repeats, the last occurrence wins because each branch reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name then value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null fails here via unexpectedNull, naming both the
                // Kotlin property and the JSON key.
                0 -> firstName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                1 -> lastName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "last_name", reader)
                2 -> termsAccepted = termsAcceptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAccepted", "terms_accepted", reader)
                // A null or absent value leaves minimumAgeConfirmed null.
                3 -> minimumAgeConfirmed = minimumAgeConfirmedAdapter.fromJson(reader)
                4 -> email = emailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                5 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
            }
        }
        reader.endObject()
        // Example:
        // {"first_name":"A","last_name":"B","terms_accepted":true,"email":{...},"version":2}
        // builds a request with minimumAgeConfirmed = null; dropping version makes missingProperty
        // throw here.
        return ApiSignUpRequest(
            firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
            termsAccepted = termsAccepted ?: throw Util.missingProperty("termsAccepted", "terms_accepted", reader),
            minimumAgeConfirmed = minimumAgeConfirmed,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
        )
    }

    fun writeSignUpRequest(writer: JsonWriter, value: ApiSignUpRequest?) {
        // A null request throws rather than writing JSON null; nullable output needs the adapter
        // wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("first_name")
        firstNameAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        firstNameAdapter.toJson(writer, value.lastName)
        writer.name("terms_accepted")
        termsAcceptedAdapter.toJson(writer, value.termsAccepted)
        writer.name("minimum_age_confirmed")
        // The key is written even when minimumAgeConfirmed is null, leaving the value to
        // minimumAgeConfirmedAdapter.
        minimumAgeConfirmedAdapter.toJson(writer, value.minimumAgeConfirmed)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * Fixed label naming the handled type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSignUpRequest)"
    }
}
