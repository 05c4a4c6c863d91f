/*
 * Converts ApiRideOptions to and from a JSON object, delegating each property to an adapter
 * fetched once from the Moshi instance at construction. fromJson collects fields in any key order,
 * skips unknown keys, and builds the object only after the closing brace, throwing if passengers
 * or destination_time_based_matching is absent or null. toJson goes through writeRideOptions,
 * which writes all three keys in a fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideOptions>() {

    /**
     * A name's position in this list is the index matched in fromJson, so reordering or inserting names
     * means renumbering its branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passengers", "destination_time_based_matching", "prebooking_threshold")

    private val passengersAdapter: JsonAdapter<ApiRideOptions.Passenger> = moshi.adapter(ApiRideOptions.Passenger::class.java, emptySet(), "passengers")

    private val destinationTimeBasedMatchingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "destinationTimeBasedMatching")

    private val preBookingThresholdAdapter: JsonAdapter<ApiRideOptions.PreBookingThreshold> = moshi.adapter(ApiRideOptions.PreBookingThreshold::class.java, emptySet(), "preBookingThreshold")

    override fun toJson(writer: JsonWriter, value: ApiRideOptions?) {
        writeRideOptions(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiRideOptions {
        reader.beginObject()
        // Each local stays null until its key is read, which is how missing required keys are
        // detected after the loop.
        var passengers: ApiRideOptions.Passenger? = null
        var destinationTimeBasedMatching: Boolean? = null
        var preBookingThreshold: ApiRideOptions.PreBookingThreshold? = null
        // If a key repeats, the last value wins because each branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consuming both name and value keeps the reader aligned for the next hasNext
                    // check.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for passengers fails here, not later as a missing
                // property.
                0 -> passengers = passengersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                1 -> destinationTimeBasedMatching = destinationTimeBasedMatchingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationTimeBasedMatching", "destination_time_based_matching", reader)
                // With no null check, a null or absent prebooking_threshold leaves the property
                // null.
                2 -> preBookingThreshold = preBookingThresholdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"passengers":{...},"destination_time_based_matching":true} yields
        // preBookingThreshold = null, while omitting passengers throws from missingProperty.
        return ApiRideOptions(
            passengers = passengers ?: throw Util.missingProperty("passengers", "passengers", reader),
            destinationTimeBasedMatching = destinationTimeBasedMatching ?: throw Util.missingProperty("destinationTimeBasedMatching", "destination_time_based_matching", reader),
            preBookingThreshold = preBookingThreshold,
        )
    }

    /**
     * Rejects a null value instead of writing JSON null.
     */
    fun writeRideOptions(writer: JsonWriter, value: ApiRideOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("passengers")
        passengersAdapter.toJson(writer, value.passengers)
        writer.name("destination_time_based_matching")
        destinationTimeBasedMatchingAdapter.toJson(writer, value.destinationTimeBasedMatching)
        // The key is written even when preBookingThreshold is null, leaving the value to
        // preBookingThresholdAdapter.
        writer.name("prebooking_threshold")
        preBookingThresholdAdapter.toJson(writer, value.preBookingThreshold)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions)"
    }
}
