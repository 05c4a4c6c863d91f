package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Sets the payment method of a ride, for the ride version the caller last saw.
 */
interface SessionStore {
    suspend fun update(rideId: String, rideVersion: Int, paymentMethod: PaymentMethod): Result<Unit, Status>
}
