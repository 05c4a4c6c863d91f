package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A service area as GeoJSON geometry: polygons of rings of [lng, lat] positions.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiArea")
data class AreaDescriptor(
    val type: String,
    val coordinates: List<List<List<List<Double>>>>,
)
