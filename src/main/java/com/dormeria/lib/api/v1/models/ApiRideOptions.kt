package com.dormeria.lib.api.v1.models

import nv.g_2
import nv.i_2

/**
 * Key strings here must match the options list in ApiRideOptionsJsonAdapter; only
 * preBookingThreshold may be absent or null.
 */
@i_2(generateAdapter = true)
data class ApiRideOptions(
    val passengers: Passenger,
    @g_2(name = "destination_time_based_matching") val destinationTimeBasedMatching: Boolean,
    @g_2(name = "prebooking_threshold") val preBookingThreshold: PreBookingThreshold?,
) {
    @i_2(generateAdapter = true)
    data class Passenger(
        @g_2(name = "name_required_if_no_public_transport_ticket") val nameRequiredIfNoPublicTransportTicket: Boolean,
    )

    @i_2(generateAdapter = true)
    data class PreBookingThreshold(
        @g_2(name = "min") val minSeconds: Int,
        @g_2(name = "max") val maxSeconds: Int,
    )
}
