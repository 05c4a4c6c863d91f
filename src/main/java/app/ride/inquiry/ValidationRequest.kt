/*
 * Groups a product id, passengers, origin and destination addresses and a booking time into one
 * immutable value.
 */
package app.ride.inquiry

import app.display.DepartureTime
import app.display.Passenger
import app.poi.PoiLocation

data class ValidationRequest(
    val productId: String,
    val passengers: List<Passenger>,
    val origin: PoiLocation.AddressLocation,
    val destination: PoiLocation.AddressLocation,
    val bookingTime: DepartureTime
)
