package app.booking

import app.display.DepartureTime
import com.dormeria.lib.api.v1.models.ApiProduct

interface AvailabilityChecker {
    fun checkAvailability(
            departureTime: DepartureTime,
            product: ApiProduct): AvailabilityResult

    /**
     * BookingTimeValid allows the booking. Each BookingTimeInvalid subtype names why the departure time cannot
     * be booked with the product.
     */
    sealed class AvailabilityResult {
        data object BookingTimeValid: AvailabilityResult()
        sealed class BookingTimeInvalid: AvailabilityResult() {
            data object OutsideOpeningHours : BookingTimeInvalid()
            data object Unavailable : BookingTimeInvalid()
            data object InvalidTime : BookingTimeInvalid()
            data object TooEarly : BookingTimeInvalid()
            data object TooLate : BookingTimeInvalid()
        }
    }
}
