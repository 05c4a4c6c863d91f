package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Opens a geocoding session for a product.
 */
@Serializable
data class GeocodingSessionRequest(
    @SerialName("product_id") val productId: String,
)
