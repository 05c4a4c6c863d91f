/*
 * Holds a cancellation statement's id and title plus two flags; the JSON key
 * suitable_for_ride_series fills suitableForEldeZo.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationStatement(
    val id: String,
    val title: String,
    @Json(name = "suitable_for_ride_series") val suitableForEldeZo: Boolean,
    @Json(name = "suitable_for_single_rides") val suitableForSingleRides: Boolean
)
