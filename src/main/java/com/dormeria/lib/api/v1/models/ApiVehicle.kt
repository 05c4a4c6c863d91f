/*
 * Holds one vehicle as exchanged with the v1 API, with snake_case JSON keys mapped onto Kotlin
 * properties.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only operatorInfo and avatar may be null or absent; ApiVehicleJsonAdapter rejects input that
 * lacks any other field or sets it to null.
 */
@JsonClass(generateAdapter = true)
data class ApiVehicle(
    @Json(name = "license_plate") val licensePlate: String,
    val nickname: String,
    val manufacturer: String,
    val model: String,
    @Json(name = "fuel_type") val fuelType: String,
    @Json(name = "operator_information")
    val operatorInfo: String?,
    val avatar: ApiAvatar?,
    val autonomous: Boolean,
    @Json(name = "supports_open_door_requests")
    val supportsOpenDoorRequests: Boolean,
    @Json(name = "door_control_available")
    val doorControlAvailable: Boolean
)
