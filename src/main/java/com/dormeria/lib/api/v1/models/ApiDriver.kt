package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import j40.e_2

/**
 * connectedVehicleId is required; displayName may be absent or null.
 */
@e_2
@JsonClass(generateAdapter = true)
data class ApiDriver(
    @Json(name = "connected_vehicle_id") val connectedVehicleId: String,
    @Json(name = "display_name") val displayName: String?
)
