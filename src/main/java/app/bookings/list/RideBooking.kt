/*
 * Holds the data for one ride booking: its ride id, an optional series id, its places, payment,
 * product, offered actions, cancellation cause and reminder flag.
 */
package app.bookings.list

import api.models.Location2
import app.display.PaymentState
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Internal model for a single or recurring [ApiRide] booking.
 */
data class RideBooking(
    val rideId: String,
    val eldeZoId: String?,
    val pickup: Location2?,
    val origin: Location2,
    val destination: Location2,
    val payment: PaymentState,
    val product: ApiProduct,
    val moreOptions: Set<RideBookingActions.Action>,
    val cancelledBy: RideCancelledBy?,
    val showPublicTransportTicketRequiredReminder: Boolean,
) {
    /**
     * A null cancelledBy gives the row no cancellation text.
     */
    enum class RideCancelledBy {
        OPERATOR, UNKNOWN
    }
}
