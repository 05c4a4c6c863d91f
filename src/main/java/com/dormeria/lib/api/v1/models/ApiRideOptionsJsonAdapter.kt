package com.dormeria.lib.api.v1.models

import nv.h_2
import nv.m_2
import nv.q_2
import nv.t_2
import pv.b_2

class ApiRideOptionsJsonAdapter(
    moshi: t_2,
) : h_2<ApiRideOptions>() {

    /**
     * A name's position in this list is the index matched in c, so reordering or inserting names
     * means renumbering its branches.
     */
    private val options: m_2.b_2 = m_2.b_2.a("passengers", "destination_time_based_matching", "prebooking_threshold")

    private val passengersAdapter: h_2<ApiRideOptions.Passenger> = moshi.f(ApiRideOptions.Passenger::class.java, emptySet(), "passengers")

    private val destinationTimeBasedMatchingAdapter: h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, emptySet(), "destinationTimeBasedMatching")

    private val preBookingThresholdAdapter: h_2<ApiRideOptions.PreBookingThreshold> = moshi.f(ApiRideOptions.PreBookingThreshold::class.java, emptySet(), "preBookingThreshold")

    override fun j(writer: q_2, value: ApiRideOptions?) {
        writeRideOptions(writer, value)
    }

    override fun c(reader: m_2): ApiRideOptions {
        reader.u()
        // Locals start null so a missing key can be detected after the loop; a repeated key
        // overwrites the earlier value.
        var passengers: ApiRideOptions.Passenger? = null
        var destinationTimeBasedMatching: Boolean? = null
        var preBookingThreshold: ApiRideOptions.PreBookingThreshold? = null
        while (reader.hasNext()) {
            when (reader.J(options)) {
                -1 -> {
                    // Index -1 means a name outside options; no field is set from it.
                    reader.y0()
                    reader.Q()
                }
                0 -> passengers = passengersAdapter.c(reader) ?: throw b_2.w("passengers", "passengers", reader)
                1 -> destinationTimeBasedMatching = destinationTimeBasedMatchingAdapter.c(reader) ?: throw b_2.w("destinationTimeBasedMatching", "destination_time_based_matching", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // preBookingThreshold null.
                2 -> preBookingThreshold = preBookingThresholdAdapter.c(reader)
            }
        }
        reader.E()
        // Required fields still null after the loop throw here, e.g. for an object with no
        // "passengers" key.
        return ApiRideOptions(
            passengers = passengers ?: throw b_2.o("passengers", "passengers", reader),
            destinationTimeBasedMatching = destinationTimeBasedMatching ?: throw b_2.o("destinationTimeBasedMatching", "destination_time_based_matching", reader),
            preBookingThreshold = preBookingThreshold,
        )
    }

    fun writeRideOptions(writer: q_2, value: ApiRideOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.k()
        writer.H("passengers")
        passengersAdapter.j(writer, value.passengers)
        writer.H("destination_time_based_matching")
        destinationTimeBasedMatchingAdapter.j(writer, value.destinationTimeBasedMatching)
        // This key is written even when preBookingThreshold is null.
        writer.H("prebooking_threshold")
        preBookingThresholdAdapter.j(writer, value.preBookingThreshold)
        writer.s()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions)"
    }
}
