/*
 * Converts ApiPoint values to and from a JSON object with the numeric keys lat and lng, using one
 * Double adapter from Moshi for both. Reading collects each key into a nullable local and builds
 * the point only after the object is closed, so both keys are required. Writing goes through
 * writeApiPoint, to which toJson forwards.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPoint>() {
    /**
     * The position in this list is the index selectName returns in fromJson, so 0 is lat and 1 is
     * lng.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lat",
        "lng",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.java,
        kotlin.collections.emptySet(),
        "lat",
    )

    override fun toJson(writer: JsonWriter, value: ApiPoint?) {
        writeApiPoint(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiPoint {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"lat": 52.5, "lng": 13.4, "x": 1} the calls return 0, 1 and -1. The x entry is
            // skipped and the result is ApiPoint(52.5, 13.4).
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A missing key fails here, after endObject, not
        // inside the loop.
        return ApiPoint(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
        )
    }

    fun writeApiPoint(writer: JsonWriter, value: ApiPoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("lat")
            doubleAdapter.toJson(writer, value.lat)

            name("lng")
            doubleAdapter.toJson(writer, value.lng)
        }
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiPoint").append(')')
        }
    }
}
