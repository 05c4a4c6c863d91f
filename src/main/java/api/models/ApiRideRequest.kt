/*
 * Holds a ride request that kotlinx.serialization turns into JSON and back, with snake_case keys
 * for the product id and driver note.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, and only driverNote may be null.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideRequest")
data class ApiRideRequest (
    @SerialName("product_id")
    val productId: String,
    val passengers: List<RideSummary>,
    val options: List<ItemRef>,
    val origin: WaypointInput,
    val destination: WaypointInput,
    @SerialName("passenger_note_to_driver")
    val driverNote: String?
)
