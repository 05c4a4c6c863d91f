package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The vehicle of a ride.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiVehicle")
data class PaymentMethod3(
    @SerialName("license_plate") val licensePlate: String,
    val model: String? = null,
    @SerialName("fuel_type") val fuelType: String? = null,
    @SerialName("operator_information") val operatorInfo: String? = null,
    val avatar: Avatar? = null,
    @SerialName("autonomous") val isAutonomous: Boolean = false,
    @SerialName("supports_open_door_requests") val isSupportsOpenDoorRequests: Boolean = false,
    @SerialName("door_control_available") val isDoorControlAvailable: Boolean = false,
)
