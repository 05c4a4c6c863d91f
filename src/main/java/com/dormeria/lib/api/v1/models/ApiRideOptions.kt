/*
 * Describes ride options as JSON-mapped data: a nested passenger rule, a required matching flag
 * and an optional prebooking threshold, each under the snake_case key its @Json annotation names.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRideOptions(
    val passengers: Passenger,
    @Json(name = "destination_time_based_matching") val destinationTimeBasedMatching: Boolean,
    @Json(name = "prebooking_threshold") val preBookingThreshold: PreBookingThreshold?,
) {
    @JsonClass(generateAdapter = true)
    data class Passenger(
        @Json(name = "name_required_if_no_public_transport_ticket") val nameRequiredIfNoPublicTransportTicket: Boolean,
    )

    /**
     * Read from JSON keys min and max, both required.
     */
    @JsonClass(generateAdapter = true)
    data class PreBookingThreshold(
        @Json(name = "min") val minSeconds: Int,
        @Json(name = "max") val maxSeconds: Int,
    )
}
