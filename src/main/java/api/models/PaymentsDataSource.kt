package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks the geocoding service for the details of one place.
 */
@Serializable
data class PaymentsDataSource(
    @SerialName("place_id")
    val placeId: String,
)
