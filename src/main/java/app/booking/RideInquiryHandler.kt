package app.booking

import app.booking.model.DateTimeValidity
import app.display.DepartureTime
import app.result.Result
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
     * With no next availability the time is Unavailable; otherwise it is Valid when the next
     * availability has the same zone offset as the departure time, and Invalid when the offset
     * differs.
     */
    private fun AvailabilityService.AvailabilityResult.InvalidResult.mapInquiryResult(
        departureTime: DepartureTime.FixedTime,
        product: ApiProduct
    ) = if (nextAvailability == null) {
        DateTimeValidity.Result.Unavailable(bookingTime)
    } else if (ZoneOffsetUtils.sameOffsetAt(departureTime.time, nextAvailability ,product.timezone)) {
        DateTimeValidity.Result.Valid(bookingTime)
    } else {
        DateTimeValidity.Result.Invalid(bookingTime)
    }
}
