package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Books an offered ride. The version is the ride version the offer was read at; a newer one on
 * the server answers 409.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiBookingRequest")
data class BookingRequest(
    @SerialName("version") val seats: Int,
    @SerialName("fare_id") val swipeFareId: String?,
    @SerialName("payment_method") val paymentMethod: PaymentMethodRef? = null,
    @SerialName("request_id") val requestId: String? = null,
)
