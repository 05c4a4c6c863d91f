package app.payment6

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PaymentSubmitter.java, so that its implementer (RideBookingRepository) can override
 * submitPayment as a suspend function. The booking request sends the fare id and the ride version
 * (BookingRequest's "fare_id" and "version").
 */
interface PaymentSubmitter {

    suspend fun submitPayment(
        rideId: String,
        fareId: String?,
        seats: Int,
        paymentMethod: PaymentMethod?,
    ): Result<Unit, Status>

    /**
     * submitPayment under the booking presenter's name: the selected solution is the fare, and the
     * ride version goes in the version field. The solution id is passed on as it is.
     */
    suspend fun execute(
        rideId: String,
        solutionId: String?,
        rideVersion: Int,
        paymentMethod: PaymentMethod?,
    ): Result<Unit, Status> = submitPayment(rideId, solutionId, rideVersion, paymentMethod)
}
