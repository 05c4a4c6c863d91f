package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which rides a page of the rides list holds.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRideFilterType")
enum class ApiRideFilterType : SessionId {
    @SerialName("active") ACTIVE,
    @SerialName("finished_or_caused_fee") FINISHED_OR_CAUSED_FEE,
    @SerialName("finished_or_caused_fee_or_cancelled_by_operator") FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR,
    @SerialName("payment_failed") PAYMENT_FAILED,
}

/**
 * A bookings page is requested for one filter.
 */
typealias BookingPageRequest = ApiRideFilterType
