/*
 * Converts vehicle positions to and from JSON objects with the keys lat, lng and heading. The lat
 * and lng values go through a primitive double adapter, while heading goes through a boxed float
 * adapter so it can be null. Reading matches each key against a fixed option table, skips unknown
 * keys, and fails if lat or lng is null or absent. Writing emits all three keys and rejects a null
 * position.
 */
package com.dormeria.lib.vehicleposition.observer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // VehiclePosition should have these properties with the following types
 *  class VehiclePosition {
 *    val lat: Double
 *    val lng: Double
 *    val heading: Float? // Notice the `?`
 *  }
 * ```
 */
class VehiclePositionJsonAdapter(moshi: Moshi) : JsonAdapter<VehiclePosition>() {

    /**
     * The order here fixes the indexes 0, 1 and 2 used in fromJson.
     */
    private val options = JsonReader.Options.of(
        "lat",
        "lng",
        "heading",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "lat",
    )
    /**
     * The boxed Float type lets heading be read and written as JSON null.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "heading")

    override fun fromJson(reader: JsonReader): VehiclePosition {
        reader.beginObject()

        var lat: Double? = null
        var lng: Double? = null
        var heading: Float? = null

        while (reader.hasNext()) {
            // The index is -1 for any name that is not in the options.
            val index = reader.selectName(options)
            when (index) {
                0 -> lat = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lng = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lng", "lng", reader)
                // Heading stays null when the key is absent or its value is null. For example,
                // {"lat":1.5,"lng":2.0,"speed":3} gives heading null and skips speed.
                2 -> heading = floatAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name and its value are both skipped, so the reader stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys are checked only after the whole object has been read, so key order in the
        // JSON does not matter.
        if (lat == null) throw Util.missingProperty("lat", "lat", reader)
        if (lng == null) throw Util.missingProperty("lng", "lng", reader)

        return VehiclePosition(lat, lng, heading)
    }

    override fun toJson(writer: JsonWriter, position: VehiclePosition?) {
        position?.let {
            writer.beginObject()

            writer.name("lat")
            doubleAdapter.toJson(writer, it.lat)

            writer.name("lng")
            doubleAdapter.toJson(writer, it.lng)

            writer.name("heading")
            floatAdapter.toJson(writer, it.heading)

            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VehiclePosition)"
    }
}
