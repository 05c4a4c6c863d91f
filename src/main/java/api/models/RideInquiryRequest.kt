package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks whether a product can serve a ride: a departure leg, an arrival leg, each with an optional
 * place and time.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideInquiryRequest")
data class RideInquiryRequest(
    @SerialName("product_id") val product: String,
    val departure: Leg,
    val arrival: Leg,
    @SerialName("pre_booking") val preBooking: Boolean?,
) {
    @Serializable
    data class Leg(
        val lat: Double?,
        val lng: Double?,
        @SerialName("location_name") val locationName: String?,
        @SerialName("street_name") val streetName: String?,
        @SerialName("street_number") val houseNumber: String?,
        @SerialName("postal_code") val postalCode: String?,
        val city: String?,
        val province: String?,
        val country: String?,
        val time: Timestamp?,
        @SerialName("station_id") val station: String?,
    )
}
