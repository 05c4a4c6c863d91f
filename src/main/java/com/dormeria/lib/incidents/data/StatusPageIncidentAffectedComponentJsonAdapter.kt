/*
 * Moshi adapter for StatusPageIncidentAffectedComponent that reads an object's code key, skipping
 * every other key, and writes it back as a single-key object. Reading fails if code is missing or
 * null, and toJson throws on a null value instead of writing JSON null.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StatusPageIncidentAffectedComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageIncidentAffectedComponent>() {
    /**
     * There is a single option, so selectName yields 0 for code and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "code",
    )

    override fun toJson(
        writer: JsonWriter,
        value: StatusPageIncidentAffectedComponent?,
    ) {
        writeComponent(writer, value)
    }

    override fun fromJson(reader: JsonReader): StatusPageIncidentAffectedComponent {
        reader.beginObject()
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws unexpectedNull here; if the code key repeats, the last
                // value is kept.
                0 -> code = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader,
                )
            }
        }
        reader.endObject()
        // An object with no code key ends here with missingProperty.
        return StatusPageIncidentAffectedComponent(
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    fun writeComponent(
        writer: JsonWriter,
        component: StatusPageIncidentAffectedComponent?,
    ) {
        if (component == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, component.code)
        writer.endObject()
    }

    /**
     * Capacity 57 matches the result: 21 prefix characters, 35 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("StatusPageIncidentAffectedComponent")
        append(')')
    }
}
