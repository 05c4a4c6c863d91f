/*
 * Builds a ride inquiry from a validation request, sends it to the ride service and maps the reply
 * to an InquiryState or a Status. The origin and destination become location requests, each
 * stamped with the time that the booking time gives for its trip point. Passengers are sent as
 * ride summaries. Each failure kind is logged, and API error codes become known statuses.
 */
package app.ride.inquiry

import api.models.InquiryRequest
import api.models.InquiryRequest.LocationRequest
import app.display.Passenger
import app.display.TripPoint
import app.display.findTimeAtLounge
import app.display.toRideSummary
import api.response.RequestError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.poi.PoiLocation
import network.RideService
import app.status.Status
import app.time.Timestamp
import logging.logError
import logging.logWarning

internal class RideInquiryRepository(private val rideService: RideService) : TrackingState {
    override suspend fun inquire(request: ValidationRequest) =
        rideService.fetchInquiry(request.toInquiryRequest()).fold(
            { response ->
                when {
                    // Found needs at least one item with a ride, but it receives the whole item
                    // list. An empty list gives NoStations.
                    response.items.any { it.ride != null } -> InquiryState.Found(toInquiryRides(response.items))
                    else -> InquiryState.NoStations
                }
            },
            ::handleInquiryFailure,
            ::logInquiryWarning,
            ::logInquiryError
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

    private fun handleInquiryFailure(error: RequestError.ApiError): Status {
        logError(error) { "Ride inquiry failed" }
        // For an API error, a parseable code becomes Status.Known, and otherwise the result is
        // Status.Unknown.
        return error.parseErrorCode()?.let(Status::Known) ?: Status.Unknown
    }

    private fun logInquiryWarning(error: RequestError.ConnectivityError): Status {
        logWarning(error.throwable) { "Ride inquiry failed" }
        return Status.Connectivity
    }

    private fun logInquiryError(error: RequestError.GenericError): Status {
        logError(error.throwable) { "Ride inquiry failed" }
        return Status.Unknown
    }
}
