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

    /**
     * Success returns the ride id. Fixed failures are singletons, while Default covers any other
     * error with optional text, which may be null.
     */
    sealed class RideEndResult {
        data class Success(val rideId: String) : RideEndResult()

        sealed class RideEndError : RideEndResult() {
            data object Connectivity : RideEndError()
            data object NoMessage : RideEndError()
            data object OutstandingPayments : RideEndError()
            data object UserEmailMissing : RideEndError()

            data class Default(val error: TextRef?) : RideEndError()
        }
    }
}
