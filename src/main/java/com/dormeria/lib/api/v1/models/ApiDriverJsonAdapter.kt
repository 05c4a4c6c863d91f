/*
 * Converts ApiDriver to and from a JSON object with the keys connected_vehicle_id and
 * display_name. The two String adapters differ in nullness. The vehicle id must be present and
 * non-null. display_name may be null or absent, and either way displayName stays null. Unknown
 * keys are skipped.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDriver>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("connected_vehicle_id", "display_name")
    private val connectedVehicleIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "connectedVehicleId"
    )
    /**
     * Typed String? so that a null result goes into displayName instead of triggering
     * unexpectedNull.
     */
    private val displayNameAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "displayName"
    )

    override fun toJson(
        writer: JsonWriter,
        value_: ApiDriver?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("connected_vehicle_id")
        connectedVehicleIdAdapter.toJson(writer, value_.connectedVehicleId)
        writer.name("display_name")
        // display_name is written on every call, even when displayName is null; the adapter and
        // the writer decide how that null appears.
        displayNameAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiDriver {
        reader.beginObject()
        var connectedVehicleId: String? = null
        var displayName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    connectedVehicleId = connectedVehicleIdAdapter.fromJson(reader)
                    if (connectedVehicleId == null) {
                        throw Util.unexpectedNull(
                            "connectedVehicleId", "connected_vehicle_id", reader
                        )
                    }
                }
                // There is no null check here, so an explicit null and an absent key both leave
                // displayName null.
                1 -> displayName = displayNameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"display_name":"A"} gets through the loop but fails here because
        // connected_vehicle_id never appeared.
        if (connectedVehicleId == null) {
            throw Util.missingProperty(
                "connectedVehicleId", "connected_vehicle_id", reader
            )
        }
        return ApiDriver(
            connectedVehicleId = connectedVehicleId, displayName =
                displayName
        )
    }

    override fun toString(): String {
        // The capacity of 31 is 21 prefix characters, 9 for ApiDriver and 1 for the parenthesis.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ApiDriver").append(')')
        }
    }
}
