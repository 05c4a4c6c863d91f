/*
 * Converts ApiDeviceResponse to and from a JSON object with the keys id and token, reading and
 * writing both through one String adapter. fromJson skips unknown keys and keeps the last value of
 * a repeated key. It throws when either key is null or missing.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDeviceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDeviceResponse>() {

    /**
     * selectName yields 0 for id and 1 for token, which matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    override fun toJson(
        writer: JsonWriter,
        value_: ApiDeviceResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiDeviceResponse {
        reader.beginObject()
        var id: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            // For example, {"token":"t","id":"d"} hits branch 1 and then branch 0, and builds
            // ApiDeviceResponse(id = "d", token = "t").
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject and in this order, so an object that lacks both keys
        // reports id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        return ApiDeviceResponse(id, token)
    }

    override fun toString(): String {
        // The capacity of 39 is 21 prefix characters, 17 for ApiDeviceResponse and 1 for the
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("ApiDeviceResponse")
                .append(')')
        }
    }
}
