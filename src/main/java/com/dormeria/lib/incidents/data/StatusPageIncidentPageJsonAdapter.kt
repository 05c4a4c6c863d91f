/*
 * Converts the status page's incident-list object to StatusPageIncidentPage and back. fromJson
 * keeps only the incidents array and skips every other name; toJson writes incidents alone. The
 * array is required: a JSON null throws unexpectedNull, and absence throws missingProperty once
 * the object has ended.
 */
package com.dormeria.lib.incidents.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StatusPageIncidentPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageIncidentPage>() {
    /**
     * The page's other names (page, components, ...) are skipped; only index 0 is handled below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("incidents")

    /**
     * Elements go through moshi's adapter for StatusPageIncident, so one bad incident fails the
     * whole page.
     */
    private val listOfIncidentAdapter: JsonAdapter<List<StatusPageIncident>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StatusPageIncident::class.java),
        emptySet(),
        "incidents",
    )

    override fun toJson(
        writer: JsonWriter,
        value: StatusPageIncidentPage?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("incidents")
        // Writing emits only incidents, so other names read earlier are not reproduced.
        listOfIncidentAdapter.toJson(writer, value.incidents)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StatusPageIncidentPage {
        reader.beginObject()
        var incidents: List<StatusPageIncident>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An empty array yields an empty list, and a repeated incidents name keeps the
                // last array.
                0 -> incidents = listOfIncidentAdapter.fromJson(
                    reader,
                ) ?: throw Util.unexpectedNull(
                    "incidents",
                    "incidents",
                    reader,
                )
            }
        }
        reader.endObject()
        // Example: {"page":{}} with no incidents fails here, after endObject, not inside the loop.
        return StatusPageIncidentPage(
            incidents = incidents ?: throw Util.missingProperty("incidents", "incidents", reader),
        )
    }

    /**
     * Capacity 44 = 21 for "GeneratedJsonAdapter(" + 22 for "StatusPageIncidentPage" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("StatusPageIncidentPage")
        append(')')
    }
}
