/*
 * Builds a booking request that repeats a previous ride, using the validator's verdict on the
 * product to decide whether the location times are kept.
 */
package app.bookings2

import api.models.Location2
import app.display.TripPoint
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Instant

class ReBookingInteractor(
    private val reBookingValidator: ReBookingValidator
) : ReBookingCreator {

    override suspend fun createReBooking(
        origin: Location2,
        destination: Location2,
        product: ApiProduct,
        pickupTime: Instant?,
        arrivalTime: Instant?
    ): RideBookingRequest {
        val isProductValid = reBookingValidator.isValid(product)
        val (reBookingOrigin, reBookingDestination) = when {
            // A valid product clears the time on both locations; otherwise both are passed
            // unchanged.
            isProductValid -> origin.copy(time = null) to destination.copy(time = null)
            else -> origin to destination
        }
        // Pickup time wins when both are given and selects Departure; otherwise the lounge is
        // Arrival, and bookingTime is null when neither time is given.
        return RideBookingRequest(
            origin = reBookingOrigin,
            destination = reBookingDestination,
            bookingTime = pickupTime ?: arrivalTime,
            lounge = if (pickupTime != null) TripPoint.Departure else TripPoint.Arrival,
        )
    }
}
