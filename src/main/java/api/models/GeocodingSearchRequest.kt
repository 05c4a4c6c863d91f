package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Locations request by the passenger.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiGeocodingSearchRequest")
data class GeocodingSearchRequest(
    @SerialName("query") val query: String,
    @SerialName("product_id") val productId: String,
    @SerialName("place_types") val placeTypes: String,
) {
    // The string form uses the serial class name.
    override fun toString(): String =
        "ApiGeocodingSearchRequest(query=$query, productId=$productId, placeTypes=$placeTypes)"
}
