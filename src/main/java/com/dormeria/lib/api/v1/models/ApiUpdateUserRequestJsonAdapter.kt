/*
 * Converts ApiUpdateUserRequest to and from a JSON object with seven keys, of which only "version"
 * must be present and non-null. fromJson reads keys in any order into nullable locals and skips
 * unknown ones. It checks version only after the object closes and then builds the request. toJson
 * writes every key in a fixed order, passing null fields to the child adapters. Child adapters are
 * resolved once from the given Moshi, and one string adapter and one boolean adapter are shared
 * across several fields.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiUpdateUserRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiUpdateUserRequest>() {

    /**
     * The position of each key is the index selectName returns and the when branches use, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "first_name",
        "last_name",
        "email",
        "terms_accepted",
        "analytics_tracking",
        "additional_data",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")
    /**
     * Serves both first_name and last_name, so a change here affects both fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    private val emailAdapter: JsonAdapter<ApiEmail?> = moshi.adapter(ApiEmail::class.java, emptySet(), "email")
    /**
     * javaObjectType asks for the boxed Boolean, so the adapter's type allows null; the same
     * adapter is shared by terms_accepted and analytics_tracking.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsAccepted")
    private val additionalDataAdapter: JsonAdapter<ApiAdditionalData?> = moshi.adapter(ApiAdditionalData::class.java, emptySet(), "additionalData")

    /**
     * Optional fields stay null both when their key is absent and when it holds JSON null, so the
     * result cannot tell these cases apart. For example, {"version":3,"first_name":null,"foo":1}
     * yields version 3, all other fields null, and "foo" skipped.
     */
    override fun fromJson(reader: JsonReader): ApiUpdateUserRequest {
        var version: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: ApiEmail? = null
        var termsAccepted: Boolean? = null
        var analyticsTracking: Boolean? = null
        var additionalData: ApiAdditionalData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // version is a non-null Int in the request, so an explicit null fails here,
                    // while a missing key fails after endObject.
                    version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version", reader)
                }

                1 -> {
                    // No null check: JSON null is stored as-is, because firstName is nullable.
                    firstName = stringAdapter.fromJson(reader)
                }

                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                }

                3 -> {
                    email = emailAdapter.fromJson(reader)
                }

                4 -> {
                    termsAccepted = booleanAdapter.fromJson(reader)
                }

                5 -> {
                    analyticsTracking = booleanAdapter.fromJson(reader)
                }

                6 -> {
                    additionalData = additionalDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The value read from "analytics_tracking" is passed to the tracking property.
        return ApiUpdateUserRequest(
            version = version ?: throw missingProperty("version", "version", reader),
            firstName = firstName,
            lastName = lastName,
            email = email,
            termsAccepted = termsAccepted,
            tracking = analyticsTracking,
            additionalData = additionalData,
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiUpdateUserRequest?) {
        request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("version")
        intAdapter.toJson(writer, request.version)
        writer.name("first_name")
        stringAdapter.toJson(writer, request.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, request.lastName)
        writer.name("email")
        emailAdapter.toJson(writer, request.email)
        writer.name("terms_accepted")
        booleanAdapter.toJson(writer, request.termsAccepted)
        writer.name("analytics_tracking")
        booleanAdapter.toJson(writer, request.tracking)
        writer.name("additional_data")
        additionalDataAdapter.toJson(writer, request.additionalData)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "ApiUpdateUserRequest"
        // and 1 for ')'.
        return StringBuilder(42)
            .append("GeneratedJsonAdapter(").append("ApiUpdateUserRequest").append(')')
            .toString()
    }
}
