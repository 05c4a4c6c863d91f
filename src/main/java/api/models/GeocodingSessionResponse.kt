package api.models

import kotlinx.serialization.Serializable

/**
 * A geocoding session; its token goes with every search and place-details request.
 */
@Serializable
data class GeocodingSessionResponse(
    val id: String,
    val token: String,
)
