package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A fixed station of a product. id, lat, lng, locationName and visibleOnMap are required; the
 * address parts, the description, the avatar and the public transport details may be absent or
 * null.
 */
@JsonClass(generateAdapter = true)
data class ApiStationResponse(
    val id: String,
    val lat: Double,
    val lng: Double,
    @Json(name = "location_name") val locationName: String,
    @Json(name = "street_name") val streetName: String?,
    @Json(name = "street_number") val streetNumber: String?,
    @Json(name = "postal_code") val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
    val avatar: ApiAvatar?,
    @Json(name = "public_transport_types") val publicTransportTypes: List<String>?,
    @Json(name = "public_transport_schedule_url") val publicTransportScheduleUrl: String?,
    @Json(name = "visible_on_map") val visibleOnMap: Boolean,
)
