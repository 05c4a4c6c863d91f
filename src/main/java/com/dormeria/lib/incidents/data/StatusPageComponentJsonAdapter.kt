/*
 * Moshi adapter for StatusPageComponent that reads an object with id and status keys, skipping any
 * others, and writes both keys back in that order. Reading requires both keys to be present and
 * non-null, and toJson rejects a null component.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import rp.ComponentStatus

internal class StatusPageComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageComponent>() {
    /**
     * The order matters: selectName returns 0 for id and 1 for status, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val statusAdapter: JsonAdapter<ComponentStatus> = moshi.adapter(
        ComponentStatus::class.java,
        emptySet(),
        "status",
    )

    override fun toJson(
        writer: JsonWriter,
        value: StatusPageComponent?,
    ) {
        writeComponent(writer, value)
    }

    override fun fromJson(reader: JsonReader): StatusPageComponent {
        reader.beginObject()
        var id: String? = null
        var status: ComponentStatus? = null

        while (reader.hasNext()) {
            // Returns -1 for names not in options; if a key repeats, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while an absent key fails only after the
                // object ends.
                0 -> id = stringAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> status =
                    statusAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // Throws missingProperty when a required key never appeared in the object.
        return StatusPageComponent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    fun writeComponent(
        writer: JsonWriter,
        component: StatusPageComponent?,
    ) {
        if (component == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, component.id)
        writer.name("status")
        statusAdapter.toJson(writer, component.status)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact final length: 21 for the prefix, 19 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("StatusPageComponent")
        append(')')
    }
}
