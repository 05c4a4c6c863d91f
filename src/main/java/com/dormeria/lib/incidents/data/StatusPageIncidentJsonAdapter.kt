/*
 * Converts a status-page incident between JSON and StatusPageIncident with Moshi. The constructor
 * resolves three delegate adapters once; fromJson routes each name by its index in options to one
 * of them and collects the values in locals, and toJson writes the four names in a fixed order.
 * All four properties are required: a JSON null throws unexpectedNull while reading, and an absent
 * name throws missingProperty after the object ends.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StatusPageIncidentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageIncident>() {
    /**
     * Indices 0 to 3 here must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "incident_updates", "components")

    /**
     * One string adapter serves both id and name; each rejects JSON null through its elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * incident_updates elements are read and written by whatever adapter moshi holds for
     * StatusPageIncidentUpdate, so one malformed update fails the whole incident.
     */
    private val listOfUpdateAdapter: JsonAdapter<List<StatusPageIncidentUpdate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StatusPageIncidentUpdate::class.java),
        emptySet(),
        "incidentUpdates",
    )

    private val listOfComponentAdapter: JsonAdapter<List<StatusPageComponent>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StatusPageComponent::class.java),
        emptySet(),
        "components",
    )

    override fun toJson(
        writer: JsonWriter,
        value: StatusPageIncident?,
    ) {
        // A null incident throws before beginObject, so nothing partial reaches the writer.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("incident_updates")
        listOfUpdateAdapter.toJson(writer, value.incidentUpdates)
        writer.name("components")
        listOfComponentAdapter.toJson(writer, value.components)
        writer.endObject()
    }

    /**
     * Names may come in any order, and a repeated name overwrites the earlier value. Example:
     * {"id":"1","name":"Outage","incident_updates":[],"components":[],"shortlink":"x"} skips
     * shortlink and yields an incident with two empty lists.
     */
    override fun fromJson(reader: JsonReader): StatusPageIncident {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var incidentUpdates: List<StatusPageIncidentUpdate>? = null
        var components: List<StatusPageComponent>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // An empty array gives an empty list; only JSON null is refused here.
                2 -> incidentUpdates = listOfUpdateAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("incidentUpdates", "incident_updates", reader)
                3 -> components = listOfComponentAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull("components", "components", reader)
            }
        }
        reader.endObject()
        // Required checks run in argument order, so with both id and name absent the error names
        // id.
        return StatusPageIncident(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            incidentUpdates = incidentUpdates
                ?: throw Util.missingProperty("incidentUpdates", "incident_updates", reader),
            components = components ?: throw Util.missingProperty("components", "components", reader),
        )
    }

    /**
     * Capacity 40 = 21 for "GeneratedJsonAdapter(" + 18 for "StatusPageIncident" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("StatusPageIncident")
        append(')')
    }
}
