package app.constraints

import booking.ItemEntry
import booking.PassengerOption
import booking.PassengerType
import java.io.Serializable

/**
 * What a product lets a booking hold: the passenger types and passenger options it books, whether
 * the first passenger's name is filled in from the user's profile, and the ride's own options.
 */
data class BookingConstraints(
    val passengerTypes: List<PassengerType>,
    val sylaVo: List<PassengerOption>,
    val prefillName: Boolean,
    val rideOptions: List<ItemEntry>,
) : Serializable

/** A passenger option that is a public transport ticket. */
fun PassengerOption.isTicketOption(): Boolean = key == PassengerOption.Key.PUBLIC_TRANSPORT_TICKET
