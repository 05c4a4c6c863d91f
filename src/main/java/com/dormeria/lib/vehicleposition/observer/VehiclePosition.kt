/*
 * Holds a vehicle's latitude, longitude and an optional heading, read and written as JSON through
 * Moshi.
 */
package com.dormeria.lib.vehicleposition.observer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePosition(
    val lat: Double,
    val lng: Double,
    val heading: Float?,
)
