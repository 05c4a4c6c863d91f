package app.booking.model

import app.constraints.BookingConstraints
import app.display.DepartureTime
import app.poi.PoiLocation.AddressLocation
import com.dormeria.lib.api.v1.models.PassengerApiArea

/**
 * Data which holds current selection on the time, origin, and [BookingOptions].
 */
data class OptionsData(
    val bookingTime: DepartureTime,
    val origin: AddressLocation,
    val destination: AddressLocation,
    val options: BookingOptions,
    val constraints: BookingConstraints,
    val originArea: PassengerApiArea,
    val destinationArea: PassengerApiArea,
    val locationZoom: Float,
    val eldeZo: EldeZo?
) {
    /** The booking time, as the booking presenter reads it. */
    val schedule: DepartureTime get() = bookingTime
}
