package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stations of a product, optionally only those inside a bounding box.
 */
@Serializable
data class ApiStationsRequest(
    @SerialName("product_id") val productId: String,
    val currency: String,
    @SerialName("min_latitude") val minLatitude: Float? = null,
    @SerialName("min_longitude") val minLongitude: Float? = null,
    @SerialName("max_latitude") val maxLatitude: Float? = null,
    @SerialName("max_longitude") val maxLongitude: Float? = null,
)
