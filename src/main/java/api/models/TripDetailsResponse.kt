/*
 * Decodes a station with kotlinx.serialization, mapping the snake_case JSON keys to camelCase
 * properties through SerialName. Only id, lat and lng are required. Every other field falls back
 * to its default when the key is missing: most to null, publicTransportTypes to an empty list, and
 * visibleOnMap and isActive to true.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A station. The getters after the constructor are other names callers use for the same fields
 * and are not part of the JSON.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiStation")
data class TripDetailsResponse(
    val id: String,
    val lat: Double,
    val lng: Double,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("street_name") val streetName: String? = null,
    @SerialName("street_number") val streetNumber: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val city: String? = null,
    val county: String? = null,
    val country: String? = null,
    val description: String? = null,
    val avatar: Avatar? = null,
    @SerialName("public_transport_types") val publicTransportTypes: List<PublicTransportType> = emptyList(),
    @SerialName("public_transport_schedule_url") val publicTransportScheduleUrl: String? = null,
    @SerialName("visible_on_map") val visibleOnMap: Boolean = true,
    @SerialName("active") val isActive: Boolean = true,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("company_name") val companyName: String? = null,
) {
    /**
     * These getters have no backing field, so they always return the current constructor values.
     * copy(), equals() and hashCode() ignore them, and features and iconTypes return the very same
     * list object as publicTransportTypes.
     */
    val latitude: Double get() = lat
    val longitude: Double get() = lng
    val street: String? get() = streetName
    val number: String? get() = streetNumber
    val features: List<PublicTransportType> get() = publicTransportTypes
    val iconTypes: List<PublicTransportType> get() = publicTransportTypes
}
