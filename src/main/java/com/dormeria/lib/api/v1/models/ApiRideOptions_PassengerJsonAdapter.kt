package com.dormeria.lib.api.v1.models

import nv.h_2
import nv.m_2
import nv.q_2
import nv.t_2
import pv.b_2

class ApiRideOptions_PassengerJsonAdapter(
    moshi: t_2,
) : h_2<ApiRideOptions.Passenger>() {

    /**
     * There is only one name, so the when in c matches either index 0 or -1.
     */
    private val options: m_2.b_2 = m_2.b_2.a("name_required_if_no_public_transport_ticket")

    private val nameRequiredIfNoPublicTransportTicketAdapter: h_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType!!, emptySet(), "nameRequiredIfNoPublicTransportTicket")

    override fun j(writer: q_2, value: ApiRideOptions.Passenger?) {
        writePassenger(writer, value)
    }

    override fun c(reader: m_2): ApiRideOptions.Passenger {
        reader.u()
        // This stays null until the key is read; a repeated key keeps the last value.
        var nameRequiredIfNoPublicTransportTicket: Boolean? = null
        while (reader.hasNext()) {
            when (reader.J(options)) {
                -1 -> {
                    reader.y0()
                    reader.Q()
                }
                // An explicit null throws here; a missing key throws after the loop instead.
                0 -> nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicketAdapter.c(reader)
                    ?: throw b_2.w("nameRequiredIfNoPublicTransportTicket", "name_required_if_no_public_transport_ticket", reader)
            }
        }
        reader.E()
        // For example {} throws here, while {"name_required_if_no_public_transport_ticket": false}
        // yields false.
        return ApiRideOptions.Passenger(
            nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicket
                ?: throw b_2.o("nameRequiredIfNoPublicTransportTicket", "name_required_if_no_public_transport_ticket", reader),
        )
    }

    fun writePassenger(writer: q_2, value: ApiRideOptions.Passenger?) {
        // A null Passenger throws instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.k()
        writer.H("name_required_if_no_public_transport_ticket")
        nameRequiredIfNoPublicTransportTicketAdapter.j(writer, value.nameRequiredIfNoPublicTransportTicket)
        writer.s()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions.Passenger)"
    }
}
