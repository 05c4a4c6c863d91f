package app.payment6

import api.models.Ride
import app.balance.PaymentMethod
import app.result.Result
import app.result.map
import app.status.Status

/**
 * Sets the payment method of a ride, for the ride version the caller last saw.
 */
interface SessionStore {
    /**
     * Submits [paymentMethod] for the ride, starting from [fallbackStatus] (the ride version), and
     * gives the updated ride.
     */
    suspend fun resolveRide(rideId: String, fallbackStatus: Int, paymentMethod: PaymentMethod): Result<Ride, Status>

    suspend fun update(rideId: String, rideVersion: Int, paymentMethod: PaymentMethod): Result<Unit, Status> =
        resolveRide(rideId, rideVersion, paymentMethod).map { }
}
