package com.dormeria.lib.api.v1.models

import nv.h_2
import nv.m_2
import nv.q_2
import nv.t_2
import pv.b_2

class ApiRideOptions_PreBookingThresholdJsonAdapter(
    moshi: t_2,
) : h_2<ApiRideOptions.PreBookingThreshold>() {

    private val options: m_2.b_2 = m_2.b_2.a("min", "max")

    /**
     * One Int adapter serves both min and max, because both fields are Int.
     */
    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType!!, emptySet(), "minSeconds")

    override fun j(writer: q_2, value: ApiRideOptions.PreBookingThreshold?) {
        writePreBookingThreshold(writer, value)
    }

    override fun c(reader: m_2): ApiRideOptions.PreBookingThreshold {
        reader.u()
        var minSeconds: Int? = null
        var maxSeconds: Int? = null
        // Both keys are required; for example {"min": 60, "max": 3600} gives minSeconds 60 and
        // maxSeconds 3600.
        while (reader.hasNext()) {
            when (reader.J(options)) {
                -1 -> {
                    reader.y0()
                    reader.Q()
                }
                0 -> minSeconds = intAdapter.c(reader) ?: throw b_2.w("minSeconds", "min", reader)
                1 -> maxSeconds = intAdapter.c(reader) ?: throw b_2.w("maxSeconds", "max", reader)
            }
        }
        reader.E()
        // A missing key throws here even if the other one was read.
        return ApiRideOptions.PreBookingThreshold(
            minSeconds = minSeconds ?: throw b_2.o("minSeconds", "min", reader),
            maxSeconds = maxSeconds ?: throw b_2.o("maxSeconds", "max", reader),
        )
    }

    fun writePreBookingThreshold(writer: q_2, value: ApiRideOptions.PreBookingThreshold?) {
        // A null threshold throws here rather than being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.k()
        writer.H("min")
        intAdapter.j(writer, value.minSeconds)
        writer.H("max")
        intAdapter.j(writer, value.maxSeconds)
        writer.s()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions.PreBookingThreshold)"
    }
}
