/*
 * Converts one incident update between JSON and StatusPageIncidentUpdate with Moshi. fromJson
 * matches names through options into locals, reading updated_at with moshi's Instant adapter and
 * affected_components with its list adapter, then builds the update after endObject; toJson writes
 * all four names in order. id, body and updated_at are required against both null and absence,
 * while affected_components may be absent but not null.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Instant

internal class StatusPageIncidentUpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageIncidentUpdate>() {
    /**
     * Indices 0 to 3 here must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "body", "updated_at", "affected_components")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * The Instant adapter comes from moshi, so the accepted timestamp text is set by whatever
     * adapter is registered there for Instant.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "updatedAt",
    )

    /**
     * Each element is read and written by moshi's adapter for StatusPageIncidentAffectedComponent.
     */
    private val listOfAffectedComponentAdapter: JsonAdapter<List<StatusPageIncidentAffectedComponent>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, StatusPageIncidentAffectedComponent::class.java),
            emptySet(),
            "components",
        )

    override fun toJson(
        writer: JsonWriter,
        value: StatusPageIncidentUpdate?,
    ) {
        // A null update throws before beginObject, leaving the writer unchanged.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("body")
        stringAdapter.toJson(writer, value.body)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value.updatedAt)
        writer.name("affected_components")
        // An update read without affected_components is written back with an empty array under
        // that name.
        listOfAffectedComponentAdapter.toJson(writer, value.components)
        writer.endObject()
    }

    /**
     * Example: an object with id, body, updated_at and "affected_components":null throws
     * unexpectedNull, while the same object without affected_components yields an update with no
     * components.
     */
    override fun fromJson(reader: JsonReader): StatusPageIncidentUpdate {
        reader.beginObject()
        var id: String? = null
        var body: String? = null
        var updatedAt: Instant? = null
        var components: List<StatusPageIncidentAffectedComponent>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // id and body share stringAdapter, and each throws unexpectedNull on JSON null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                2 -> updatedAt = instantAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                // This null check is stricter than the absent case handled after endObject.
                3 -> components = listOfAffectedComponentAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("components", "affected_components", reader)
            }
        }
        reader.endObject()
        // A missing affected_components list takes the constructor's default, the empty list.
        return StatusPageIncidentUpdate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
            components = components ?: emptyList(),
        )
    }

    /**
     * Capacity 46 = 21 for "GeneratedJsonAdapter(" + 24 for "StatusPageIncidentUpdate" + 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("StatusPageIncidentUpdate")
        append(')')
    }
}
