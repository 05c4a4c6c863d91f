/*
 * Converts ApiRideOptions.PreBookingThreshold to and from a JSON object with integer keys min and
 * max, both required. fromJson reads the keys in any order, skips unknown ones and validates after
 * the object closes. toJson goes through writePreBookingThreshold, which writes min then max.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideOptions_PreBookingThresholdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideOptions.PreBookingThreshold>() {

    /**
     * Index 0 is min and index 1 is max in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * One Int adapter serves both bounds because they share a type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "minSeconds")

    override fun toJson(writer: JsonWriter, value: ApiRideOptions.PreBookingThreshold?) {
        writePreBookingThreshold(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiRideOptions.PreBookingThreshold {
        reader.beginObject()
        var minSeconds: Int? = null
        var maxSeconds: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> minSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSeconds", "min", reader)
                // No ordering between the bounds is checked, so {"min":600,"max":60} is read as
                // given.
                1 -> maxSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSeconds", "max", reader)
            }
        }
        reader.endObject()
        // Both bounds must have appeared; {"min":60} alone throws here for max.
        return ApiRideOptions.PreBookingThreshold(
            minSeconds = minSeconds ?: throw Util.missingProperty("minSeconds", "min", reader),
            maxSeconds = maxSeconds ?: throw Util.missingProperty("maxSeconds", "max", reader),
        )
    }

    fun writePreBookingThreshold(writer: JsonWriter, value: ApiRideOptions.PreBookingThreshold?) {
        // A null input throws rather than producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value.minSeconds)
        writer.name("max")
        intAdapter.toJson(writer, value.maxSeconds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions.PreBookingThreshold)"
    }
}
