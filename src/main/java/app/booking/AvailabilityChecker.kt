package app.booking

import app.display.DepartureTime
import com.dormeria.lib.api.v1.models.ApiProduct

interface AvailabilityChecker {
    fun checkAvailability(
            departureTime: DepartureTime,
            product: ApiProduct): AvailabilityResult

    /**
     * Ok allows the booking. Each BookingTimeInvalid subtype names why the departure time cannot
     * be booked with the product.
     */
    sealed class AvailabilityResult {
        data object Ok: AvailabilityResult()
        sealed class BookingTimeInvalid: AvailabilityResult() {
            data object AdHocNotPossible : BookingTimeInvalid()
            data object InPast : BookingTimeInvalid()
            data object PrebookingNotPossible : BookingTimeInvalid()
            data object TooEarly : BookingTimeInvalid()
            data object TooLate : BookingTimeInvalid()
        }
    }
}
