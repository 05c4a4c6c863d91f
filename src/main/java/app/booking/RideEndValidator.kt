/*
 * Defines ride validation and its translation for the booking flow. Implementations supply
 * validateRideEnd, which returns a RideEndResult. The default createRide calls validateRideEnd,
 * passing productId in the rideId slot, and maps each outcome one to one onto the smaller Result
 * type.
 */
package app.booking

import app.booking.model.BookingOptions
import app.display.DepartureTime
import app.poi.PoiLocation
import app.text.TextRef

interface RideEndValidator {
    suspend fun validateRideEnd(
        rideId: String,
        bookingTime: DepartureTime,
        origin: PoiLocation.AddressLocation,
        destination: PoiLocation.AddressLocation,
        bookingOptions: BookingOptions,
    ): RideEndResult

    sealed class RideEndResult {
        data class Success(val rideId: String) : RideEndResult()

        /**
         * Sealed, so the when in createRide must cover every subtype; adding one here needs a
         * matching branch there, or the code will not compile.
         */
        sealed class RideEndError : RideEndResult() {
            data object Connectivity : RideEndError()
            data object NoMessage : RideEndError()
            data object OutstandingPayments : RideEndError()
            data object UserEmailMissing : RideEndError()

            data class Default(val error: TextRef?) : RideEndError()
        }
    }

    /** Creates the ride for [productId]; the outcome in the form the booking flow reads. */
    suspend fun createRide(
        productId: String,
        bookingTime: DepartureTime,
        origin: PoiLocation.AddressLocation,
        destination: PoiLocation.AddressLocation,
        bookingOptions: BookingOptions,
    ): Result =
        when (val result = validateRideEnd(productId, bookingTime, origin, destination, bookingOptions)) {
            is RideEndResult.Success -> Result.Success(result.rideId)
            is RideEndResult.RideEndError.Default -> Result.Failure.WithMessage(result.error)
            RideEndResult.RideEndError.NoMessage -> Result.Failure.NoMessage
            RideEndResult.RideEndError.OutstandingPayments -> Result.Failure.OutstandingPayments
            RideEndResult.RideEndError.UserEmailMissing -> Result.Failure.EmailMissing
            // Connectivity has no Failure case of its own and is reported as Other, which no other
            // case produces.
            RideEndResult.RideEndError.Connectivity -> Result.Failure.Other
        }

    /** The outcome of [createRide]: the new ride's id, or why it was not created. */
    sealed class Result {
        data class Success(val rideId: String) : Result()

        sealed class Failure : Result() {
            /**
             * message may be null, carried over unchanged from RideEndError.Default.
             */
            data class WithMessage(val message: TextRef?) : Failure()
            data object NoMessage : Failure()
            data object OutstandingPayments : Failure()
            data object EmailMissing : Failure()
            data object Other : Failure()
        }
    }
}
