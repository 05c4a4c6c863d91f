package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Details of a place found by the geocoding search.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiPlaceDetails")
data class GetPrivacyPolicyAction(
    val id: String? = null,
    @SerialName("lat") val latitude: Double,
    @SerialName("lng") val longitude: Double,
    val zone: String? = null,
    val borough: String? = null,
    val street: String? = null,
    @SerialName("street_number") val streetNumber: String? = null,
    val city: String? = null,
    val country: String? = null,
)
