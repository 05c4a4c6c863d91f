package app.ride.inquiry

import api.models.Ride
import app.display.Passenger
import app.result.Result
import app.status.Status
import network.InquiryResponse

/**
 * Answer of a ride inquiry: the offered rides, or none fitting the request.
 */
sealed interface InquiryState {
    data class Found(val rides: List<Ride>) : InquiryState

    data object NoStations : InquiryState
}

/**
 * Inquires whether a ride can be made for the request (implemented by RideInquiryRepository).
 */
internal interface TrackingState {
    suspend fun inquire(request: ValidationRequest): Result<InquiryState, Status>
}

/**
 * Estimates the fare of a ride for the given passengers (implemented by FareEstimator).
 */
interface FareEstimation {
    suspend fun estimateFare(productId: String, passengers: List<Passenger>): Result<NewFare, Status>
}

/**
 * The rides of the items that carry one.
 */
internal fun toInquiryRides(items: List<InquiryResponse.Item>): List<Ride> = items.mapNotNull { it.ride }
