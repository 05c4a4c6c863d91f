/*
 * Decides whether a chosen booking time is allowed for a product. A fixed time is compared with
 * the current display time plus the product's prebooking window, and an immediate departure is
 * checked against the product's immediate-departure support.
 */
package app.booking

import app.booking.AvailabilityChecker.AvailabilityResult
import app.display.DepartureTime
import app.display.DepartureTime.DepartNow
import app.display.DepartureTime.FixedTime
import app.format.ZoneDisplayInfo
import com.dormeria.lib.api.v1.models.ApiProduct

class PrebookingStateResolver(private val timeProvider: ZoneDisplayInfo) : AvailabilityChecker {
    override fun checkAvailability(
        bookingTime: DepartureTime,
        product: ApiProduct
    ) = when (bookingTime) {
        is FixedTime -> {
            val now = timeProvider.displayTime
            val selectedTime = bookingTime.time
            val pbWindow = product.toPreBookingWindow()
            when {
                // The checks run in order, so a past time reports OutsideOpeningHours even if it
                // is also outside the window; with a window of 30 min to 7 days and now at 10:00,
                // a 10:10 pick gives Unavailable.
                product.prebookable && pbWindow != null -> when {
                    selectedTime < now -> {
                        AvailabilityResult.BookingTimeInvalid.OutsideOpeningHours
                    }
                    selectedTime < now.plus(pbWindow.start) -> {
                        AvailabilityResult.BookingTimeInvalid.Unavailable
                    }
                    // The upper bound is inclusive: a time exactly at now plus the window end is
                    // valid.
                    selectedTime > now.plus(pbWindow.endInclusive) -> {
                        AvailabilityResult.BookingTimeInvalid.InvalidTime
                    }
                    else -> AvailabilityResult.BookingTimeValid
                }
                else -> AvailabilityResult.BookingTimeInvalid.TooLate
            }
        }
        DepartNow -> when {
            product.supportsImmediateDeparture -> AvailabilityResult.BookingTimeValid
            else -> AvailabilityResult.BookingTimeInvalid.TooEarly
        }
    }
}
