/*
 * Converts ApiCaptchaRequest to and from a JSON object whose only key, "solution", is a required
 * string. Unknown keys are skipped on read, and toJson writes the single key back.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCaptchaRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCaptchaRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("solution")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "solution")

    override fun fromJson(reader: JsonReader): ApiCaptchaRequest {
        reader.beginObject()
        var solution: String? = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // A JSON null for "solution" fails at once, and the error names the property and
                // the key.
                0 -> solution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("solution", "solution", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // If "solution" never appeared, the local is still null and missingProperty is thrown.
        return ApiCaptchaRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader)
        )
    }

    /**
     * Writing a null request throws; callers must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, request: ApiCaptchaRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, request.solution)
        writer.endObject()
    }

    /**
     * 39 is the length of "GeneratedJsonAdapter(ApiCaptchaRequest)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiCaptchaRequest").append(')')
    }
}
