/*
 * Converts ApiRequestTokenRequest to and from JSON with Moshi's streaming API, using one String
 * adapter for both fields. fromJson rejects a JSON null for either field as soon as it is read,
 * and a missing field after the object closes. toJson writes phone_number, then code.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestTokenRequest>() {
    private val options = JsonReader.Options.of("phone_number", "code")

    /**
     * Shared by phone_number and code, since both are non-null strings.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "phoneNumber"
    )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRequestTokenRequest {
        var phoneNumber: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for phone_number and 1 for code, or
            // -1 for an unknown key.
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        Util.unexpectedNull("phoneNumber", "phone_number", reader).let { throw it }
                    }
                }

                1 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        Util.unexpectedNull("code", "code", reader).let { throw it }
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":"1"} gets past the loop but throws here because phone_number never
        // appeared.
        if (phoneNumber == null) {
            Util.missingProperty("phoneNumber", "phone_number", reader).let { throw it }
        }
        if (code == null) {
            Util.missingProperty("code", "code", reader).let { throw it }
        }
        return ApiRequestTokenRequest(phoneNumber, code)
    }

    override fun toJson(writer: JsonWriter, request: ApiRequestTokenRequest?) {
        // A null value is rejected; nullSafe() is needed to write one.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("phone_number")
        stringAdapter.toJson(writer, request.phoneNumber)

        writer.name("code")
        stringAdapter.toJson(writer, request.code)

        writer.endObject()
    }
}
