package app.ride.inquiry

import app.result.Result
import app.result.map
import app.status.Status
import network.RideService

/**
 * Sends the passengers of a new ride to the inquiry endpoint; an accepted inquiry makes them valid,
 * a rejected one fails with the server's message.
 */
class InquireRidePassengersValidity(rideService: RideService) {

    private val rideInquiryRepository = RideInquiryRepository(rideService)

    suspend fun check(request: ValidationRequest): Result<ValidationResult, Status> =
        rideInquiryRepository.inquire(request).map { ValidationResult.Valid }
}
