/*
 * Creates a ride on the ride service from a product, a departure, two locations and booking
 * options, and turns the service's outcome into a RideEndResult. validateRideEnd converts these
 * inputs into an ApiRideRequest and hands it to createRide. createRide unwraps the response:
 * success yields the new ride's id, and each kind of failure maps to a specific RideEndError.
 * Every failure is logged except intercepted responses.
 */
package app.booking

import api.models.ApiRideRequest
import app.booking.RideEndValidator.RideEndResult
import app.booking.model.BookingOptions
import app.convert.toStation
import app.display.DepartureTime
import app.display.TripPoint
import app.display.findTimeAtLounge
import app.display.toRequestOptions
import app.display.toRideSummary
import logging.logError
import logging.logWarning
import logging.Logger
import app.net.ErrorCode
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.poi.AddressLocation
import network.RideService

class SolroLioHandler(
    private val rideService: RideService
) : RideEndValidator {

    override suspend fun validateRideEnd(
        productId: String,
        departure: DepartureTime,
        stationFrom: AddressLocation,
        stationTo: AddressLocation,
        bookingOptions: BookingOptions
    ): RideEndResult {
        val passengers = bookingOptions.passengers.map { it.toRideSummary() }
        val options = bookingOptions.rideOptions.toRequestOptions()
        // The origin and destination each carry the time found for their own trip point of the
        // same departure.
        val originStation = stationFrom.toStation(departure.findTimeAtLounge(TripPoint.Departure))
        val destinationStation = stationTo.toStation(departure.findTimeAtLounge(TripPoint.Arrival))
        // The note's text is sent as the request's driverNote; Empty and None notes send null.
        val eldeZoId = EldeZoIds.eldeZoIdOf(bookingOptions.driverNote)

        return createRide(
            ApiRideRequest(
                productId = productId,
                passengers = passengers,
                options = options,
                origin = originStation,
                destination = destinationStation,
                driverNote = eldeZoId
            )
        )
    }


    private suspend fun createRide(request: ApiRideRequest): RideEndResult {
        val rideResult = rideService.create(request)
        return rideResult.unwrap(
            onSuccess = { ride ->
                RideEndResult.Success(ride.id)
            },
            onApiError = { error ->
                if (error.errors.any {it.code == ErrorCode.USER_EMAIL_MISSING.code }) {
                    this@SolroLioHandler.logWarning { "Could not create ride because user email is missing" }
                    RideEndResult.RideEndError.UserEmailMissing
                } else if (error.errors.any { it.code == ErrorCode.CANNOT_CREATE_RIDE_DUE_TO_FAILED_PAYMENTS.code }) {
                    this@SolroLioHandler.logWarning { "Could not create ride due to failed payments" }
                    RideEndResult.RideEndError.OutstandingPayments
                } else {
                    this@SolroLioHandler.logError(error) { "error on creating ride" }
                    // Unrecognised API errors pass the parsed error code on to the caller; generic
                    // failures below pass null instead.
                    RideEndResult.RideEndError.Default(error.parseErrorCode())
                }
            },
            onConnectivityError = { warning ->
                this@SolroLioHandler.logWarning(warning.throwable)
                RideEndResult.RideEndError.Connectivity
            },
            onGenericError = { failure ->
                this@SolroLioHandler.logError(failure.throwable)
                RideEndResult.RideEndError.Default(null)
            },
            onIntercepted = {
                RideEndResult.RideEndError.NoMessage
            },
        )
    }
}
