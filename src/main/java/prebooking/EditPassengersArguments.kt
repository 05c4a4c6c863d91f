package prebooking

import app.poi.PoiLocation as Address
import app.constraints.BookingConstraints
import app.display.DepartureTime
import app.display.Passenger

/**
 * Arguments for editing the passengers of a booking.
 */
internal data class EditPassengersArguments(
    val productId: String,
    val origin: Address.AddressLocation,
    val destination: Address.AddressLocation,
    val bookingTime: DepartureTime,
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
    val requiresFixedStation: Boolean
)
