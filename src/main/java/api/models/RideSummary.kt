package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One passenger of a ride request: the passenger type's slug, the chosen options and, optionally,
 * a name.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiPassengerSelection")
data class RideSummary(
    @SerialName("type") val passengerType: String,
    val options: List<ItemRef> = emptyList(),
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
)
