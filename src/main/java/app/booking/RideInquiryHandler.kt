package app.booking

import app.booking.model.DateTimeValidity
import app.display.DepartureTime
import app.result.Result
import app.result.map
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct

class RideInquiryHandler(
    private val inquireRideAction: AvailabilityService
) : ProductSuspendLoader {

    override suspend fun loadProduct(
        product: ApiProduct,
        departureTime: DepartureTime.FixedTime
    ): Result<DateTimeValidity, Status> {
        // The fixed departure time is sent as the selection, and every valid inquiry maps to
        // Valid.
        val bookingTimeSelection = AvailabilityService.BookingTimeSelection.TimeSelection(departureTime)
        val result = inquireRideAction.fetchAvailability(product, bookingTimeSelection).map { availability ->
            when(availability) {
                is AvailabilityService.AvailabilityResult.InvalidResult -> availability.mapInquiryResult(departureTime, product)
                is AvailabilityService.AvailabilityResult.ValidResult -> DateTimeValidity.Valid
            }
        }
        return result
    }

    /**
     * With no next availability the time is Unavailable; otherwise it is Late (only the time is
     * off) when the next availability falls on the departure's date in the product's zone, and
     * Early (the date is off) when it falls on another date.
     */
    private fun AvailabilityService.AvailabilityResult.InvalidResult.mapInquiryResult(
        departureTime: DepartureTime.FixedTime,
        product: ApiProduct
    ) = if (nextAvailability == null) {
        DateTimeValidity.Invalid.Unavailable()
    } else if (departureTime.time.sameOffsetAt(nextAvailability, product.timezone)) {
        DateTimeValidity.Invalid.Late()
    } else {
        DateTimeValidity.Invalid.Early()
    }
}
