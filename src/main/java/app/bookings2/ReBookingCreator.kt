/*
 * create only renames createReBooking's parameters and forwards them, so implementations supply
 * createReBooking alone.
 */
package app.bookings2

import api.models.Location2
import app.time.Timestamp
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Builds a booking request that repeats a ride.
 */
interface ReBookingCreator {
    suspend fun createReBooking(
        origin: Location2,
        destination: Location2,
        product: ApiProduct,
        pickupTime: Timestamp?,
        arrivalTime: Timestamp?
    ): RideBookingRequest

    /**
     * Maps by position: originTime becomes pickupTime and destinationTime becomes arrivalTime;
     * either may be null and is passed on unchanged.
     */
    suspend fun create(
        originLocation: Location2,
        destinationLocation: Location2,
        product: ApiProduct,
        originTime: Timestamp?,
        destinationTime: Timestamp?,
    ): RideBookingRequest = createReBooking(originLocation, destinationLocation, product, originTime, destinationTime)
}

typealias CreateBookingRequestAction = ReBookingCreator
