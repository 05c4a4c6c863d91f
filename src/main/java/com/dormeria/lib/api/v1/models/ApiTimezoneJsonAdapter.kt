/*
 * Reads and writes ApiTimezone as a JSON object holding one identifier string. Parsing ignores
 * every other key and fails if identifier is null or missing. Writing refuses a null ApiTimezone.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ApiTimezoneJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTimezone>() {
    private val options = JsonReader.Options.of("identifier")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "identifier")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTimezone)"

    override fun fromJson(reader: JsonReader): ApiTimezone {
        var _identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"identifier": null} fails here with unexpectedNull, while {} passes
                // the loop and fails below with missingProperty.
                0 -> _identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTimezone(
            identifier = _identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTimezone?) {
        writeTimezone(writer, value)
    }

    fun writeTimezone(writer: JsonWriter, timezone: ApiTimezone?) {
        if (timezone == null) {
            // A caller that may pass null needs this adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("identifier")
            stringAdapter.toJson(writer, timezone.identifier)
        }
        writer.endObject()
    }
}
