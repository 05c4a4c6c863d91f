package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place the passenger saved.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiSavedPlace")
data class SavedPlace(
    val id: String? = null,
    val lat: Double,
    val lng: Double,
    @SerialName("street_name") val streetName: String? = null,
    val number: String? = null,
    @SerialName("zip_code") val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
)
