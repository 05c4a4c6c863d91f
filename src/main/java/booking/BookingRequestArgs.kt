package booking

import app.constraints.BookingConstraints
import app.display.BookingRequest
import app.display.Passenger

/** What the booking options screen is opened with. */
sealed interface BookingRequestArgs {
    val request: BookingRequest

    /** Books the ride [rideId] again with [passengers] under [constraints] (editing its passengers). */
    data class Rebook(
        val rideId: String,
        val passengers: List<Passenger>,
        val constraints: BookingConstraints,
    ) : BookingRequestArgs {
        override val request: BookingRequest get() = BookingRequest.Update(rideId, passengers, constraints)
    }
}
