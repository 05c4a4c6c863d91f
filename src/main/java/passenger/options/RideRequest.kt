/*
 * Input for editing passengers. It is either a ride not yet booked, with its route, time, product
 * and starting passengers, or a booked ride identified by its id, and both kinds carry booking
 * constraints. Being Serializable, every property value must also be serializable at runtime.
 */
package passenger.options

import app.display.DepartureTime
import app.display.Passenger
import app.poi.PoiLocation.AddressLocation
import app.constraints.BookingConstraints
import java.io.Serializable

sealed interface RideRequest : Serializable {
    data class NewRide(
        val initialPassengers: List<Passenger>,
        val constraints: BookingConstraints,
        val origin: AddressLocation,
        val destination: AddressLocation,
        val bookingTime: DepartureTime,
        val productId: String,
        val requiresFixedStation: Boolean,
    ) : RideRequest

    data class ExistingRide(
        private val passengers: List<Passenger>,
        val constraints: BookingConstraints,
        val rideId: String,
    ) : RideRequest
}
