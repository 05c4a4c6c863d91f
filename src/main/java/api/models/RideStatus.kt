package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of a ride. The last three constants name groups of rides; the rides list takes them as
 * its status filter, a single ride never has them.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.RideStatus")
enum class RideStatus {
    @SerialName("not_started") NOT_STARTED,
    @SerialName("searching") SEARCHING,
    @SerialName("ready") READY,
    @SerialName("passenger_accepted") PASSENGER_ACCEPTED,
    @SerialName("driver_accepted") DRIVER_ACCEPTED,
    @SerialName("picked_up") PICKED_UP,
    @SerialName("dropped_off") DROPPED_OFF,
    @SerialName("cancelled") CANCELLED,
    @SerialName("active") ACTIVE,
    @SerialName("finished_or_caused_fee_or_cancelled_by_operator") FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR,
    @SerialName("payment_failed") PAYMENT_FAILED,
}

/**
 * The bookings screen loads its tabs by ride status.
 */
typealias RideFilter = RideStatus
