package app.ride.inquiry

import api.models.InquiryRequest
import api.models.InquiryRequest.LocationRequest
import app.display.Passenger
import app.display.TripPoint
import app.display.findTimeAtLounge
import app.display.toRideSummary
import app.net.fold
import app.net.parseErrorCode
import app.poi.PoiLocation
import app.result.Result
import app.status.Status
import app.time.Timestamp
import network.RideService

/**
 * Sends the passengers of a new ride to the inquiry endpoint; an accepted inquiry makes them valid,
 * a rejected one fails with the server's message.
 */
class InquireRidePassengersValidity(private val rideService: RideService) {

    suspend fun check(request: ValidationRequest): Result<ValidationResult, Status> =
        rideService.fetchInquiry(request.toInquiryRequest()).fold(
            { ValidationResult.Valid },
            { error -> error.parseErrorCode()?.let(Status::Known) ?: Status.Unknown },
            { Status.Connectivity },
            { Status.Unknown }
        )

    private fun PoiLocation.AddressLocation.toLocationRequest(time: Timestamp?) =
        LocationRequest(
            point.latitude,
            point.longitude,
            locationName,
            streetName,
            streetNumber = null,
            postalCode,
            city,
            county,
            country,
            time,
            poiId = null
        )

    private fun ValidationRequest.toInquiryRequest() =
        InquiryRequest(
            productId,
            origin.toLocationRequest(bookingTime.findTimeAtLounge(TripPoint.Departure)),
            destination.toLocationRequest(bookingTime.findTimeAtLounge(TripPoint.Arrival)),
            passengers.map(Passenger::toRideSummary)
        )
}
