/*
 * Converts ApiUserFlagsRequest to and from a JSON object with a required "version" and three
 * optional boolean flags. fromJson reads keys in any order into nullable locals, skipping unknown
 * keys, and after the object closes it throws if version was never set. toJson writes all four
 * keys in a fixed order. One int adapter and one shared boolean adapter are resolved from Moshi at
 * construction.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiUserFlagsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiUserFlagsRequest>() {

    /**
     * selectName returns the index in this list or -1, and the branches in fromJson are numbered
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version",
        "terms_accepted",
        "minimum_age_confirmed",
        "analytics_tracking",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")
    /**
     * Uses the boxed Boolean, so null flags can be read and written; all three flags share this
     * adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "termsAccepted")

    override fun fromJson(reader: JsonReader): ApiUserFlagsRequest {
        var version: Int? = null
        var termsAccepted: Boolean? = null
        var minimumAgeConfirmed: Boolean? = null
        var analyticsTracking: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Explicit null is rejected here; a missing "version" key is rejected later by
                    // missingProperty.
                    version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version", reader)
                }

                1 -> {
                    termsAccepted = booleanAdapter.fromJson(reader)
                }

                2 -> {
                    // A flag that is absent or JSON null stays null, and a repeated key keeps its
                    // last value.
                    minimumAgeConfirmed = booleanAdapter.fromJson(reader)
                }

                3 -> {
                    analyticsTracking = booleanAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Built only after endObject, so the whole object has been consumed even when version is
        // missing.
        return ApiUserFlagsRequest(
            version = version ?: throw missingProperty("version", "version", reader),
            termsAccepted = termsAccepted,
            minimumAgeConfirmed = minimumAgeConfirmed,
            analyticsTracking = analyticsTracking,
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiUserFlagsRequest?) {
        request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("version")
        intAdapter.toJson(writer, request.version)
        writer.name("terms_accepted")
        booleanAdapter.toJson(writer, request.termsAccepted)
        writer.name("minimum_age_confirmed")
        booleanAdapter.toJson(writer, request.minimumAgeConfirmed)
        writer.name("analytics_tracking")
        booleanAdapter.toJson(writer, request.analyticsTracking)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: 21 + 19 for "ApiUserFlagsRequest" + 1 for ')'.
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("ApiUserFlagsRequest").append(')')
            .toString()
    }
}
