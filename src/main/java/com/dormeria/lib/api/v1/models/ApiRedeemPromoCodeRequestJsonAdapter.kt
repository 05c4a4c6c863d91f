/*
 * Reads and writes ApiRedeemPromoCodeRequest as a JSON object with a single required string key,
 * code, skipping any other key on input.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemPromoCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRedeemPromoCodeRequest>() {
    private val options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiRedeemPromoCodeRequest {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "code": null is rejected here instead of being stored.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // The unmatched name is consumed first because selectName leaves it unread on
                    // a miss.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a code key, for example {}, building fails after endObject with a
        // missing-property error.
        return ApiRedeemPromoCodeRequest(code ?: throw Util.missingProperty("code", "code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiRedeemPromoCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 47 = 21 prefix characters + 25 for ApiRedeemPromoCodeRequest + 1.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("ApiRedeemPromoCodeRequest").append(')') }
}
