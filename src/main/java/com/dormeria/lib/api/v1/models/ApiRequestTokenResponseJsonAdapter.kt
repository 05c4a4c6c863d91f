/*
 * Parses and writes ApiRequestTokenResponse JSON with Moshi's streaming API, with one String
 * adapter serving all four fields. fromJson reads keys in any order into local variables, throws
 * at once on a JSON null and skips unknown keys. After the object closes, it throws for any field
 * that never appeared. toJson writes id, type, token and user_id in that fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRequestTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRequestTokenResponse>() {
    /**
     * This order fixes the indices that the when in fromJson relies on: 0 is id, 1 is type, 2 is
     * token and 3 is user_id.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "token", "user_id")

    /**
     * A single adapter covers every field because all four are non-null String properties.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("ApiRequestTokenResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRequestTokenResponse {
        var id: String? = null
        var type: String? = null
        var token: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats replaces the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        Util.unexpectedNull("id", "id", reader).let { throw it }
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        Util.unexpectedNull("type", "type", reader).let { throw it }
                    }
                }

                2 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        Util.unexpectedNull("token", "token", reader).let { throw it }
                    }
                }

                3 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        Util.unexpectedNull("userId", "user_id", reader).let { throw it }
                    }
                }

                -1 -> {
                    // An unknown key is consumed with its value, so the reader stays aligned for
                    // the next hasNext call.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when several fields are missing, the error names the
        // first one, id before type.
        if (id == null) {
            Util.missingProperty("id", "id", reader).let { throw it }
        }
        if (type == null) {
            Util.missingProperty("type", "type", reader).let { throw it }
        }
        if (token == null) {
            Util.missingProperty("token", "token", reader).let { throw it }
        }
        if (userId == null) {
            Util.missingProperty("userId", "user_id", reader).let { throw it }
        }
        return ApiRequestTokenResponse(id, type, token, userId)
    }

    override fun toJson(writer: JsonWriter, response: ApiRequestTokenResponse?) {
        // Writing null throws; wrap this adapter with nullSafe() to allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("token")
        stringAdapter.toJson(writer, response.token)
        writer.name("user_id")
        stringAdapter.toJson(writer, response.userId)
        writer.endObject()
    }
}
