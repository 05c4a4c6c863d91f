package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a ride can be requested as asked. A passenger entry carries a notice for a passenger
 * type that cannot ride; availability tells when the product can next take the request.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideInquiryResponse")
data class RideInquiryResponse(
    val passengers: List<Passenger> = emptyList(),
    val availability: Availability = Availability(),
    val validity: Validity = Validity(),
) {
    @Serializable
    data class Passenger(
        @SerialName("passenger_type") val passengerType: String? = null,
        val title: String? = null,
        val text: String? = null,
        val url: String? = null,
    )

    @Serializable
    data class Availability(
        @SerialName("next_availability") val nextAvailability: Timestamp? = null,
    )

    @Serializable
    data class Validity(
        val area: AreaDescriptor? = null,
    )
}
