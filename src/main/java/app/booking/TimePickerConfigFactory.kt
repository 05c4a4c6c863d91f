/*
 * Builds the initial time-picker configuration for a prebookable product from the current display
 * time and the product's prebooking offsets. The starting selection keeps a previously picked
 * fixed time while it is still valid and otherwise defaults to a departure at a computed time. For
 * serial-booking products it either reuses the given date series or creates an empty, disabled one
 * spanning the window. Every time is the display time plus an offset.
 */
package app.booking

import app.booking.model.EldeZo
import app.booking.model.TimePickerConfig
import app.display.DepartureTime
import app.display.DepartureTime.FixedTime
import app.display.TripPoint
import app.format.ZoneDisplayInfo
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Duration
import kotlin.time.Instant

class TimePickerConfigFactory(
    private val timeProvider: ZoneDisplayInfo
) : OfferBuilder {

    override fun buildOffer(
        product: ApiProduct,
        bookingTime: DepartureTime?,
        eldeZo: EldeZo?
    ): TimePickerConfig {
        // A product that is not prebookable fails here with an IllegalArgumentException naming its
        // id.
        require(product.prebookable) { "Cannot create time picker configuration. Product is not prebookable: ${product.id}" }
        val startOffsetInMillis = preBookingEndOffset(product)
        val endOffsetInMillis = preBookingStartOffset(product)
        val pickerState = when {
            // Products that can leave now start the picker at now plus defaultDuration rather than
            // at the window start.
            product.supportsImmediateDeparture -> initialDepartNowState(
                bookingTime,
                product.rideOptions.destinationTimeBasedMatching
            )
            else -> initialFixedTimeState(
                startOffsetInMillis,
                endOffsetInMillis,
                bookingTime,
                product.rideOptions.destinationTimeBasedMatching
            )
        }
        val pickerEldeZo = when {
            // A date series that is passed in wins; a fresh one is built only when none was given.
            product.features.serialBooking -> eldeZo ?: initialEldeZoState(
                product.supportsImmediateDeparture,
                startOffsetInMillis,
                endOffsetInMillis
            )
            else -> null
        }
        return TimePickerConfig(
            pickerState,
            product.timezone,
            product.rideOptions.destinationTimeBasedMatching,
            startOffsetInMillis,
            endOffsetInMillis,
            product.supportsImmediateDeparture,
            defaultOffset,
            pickerEldeZo
        )
    }

    private fun initialDepartNowState(picked: DepartureTime?, locationSupportsArrivalTime: Boolean): FixedTime {
        val now = timeProvider.displayTime
        val startTime = now.plus(defaultDuration)
        val validCurrentlySelectedTime = picked.validBookingTimeAt(startTime, locationSupportsArrivalTime)
        return validCurrentlySelectedTime
            ?: FixedTime(startTime, TripPoint.Departure)
    }

    private fun initialFixedTimeState(
        startOffsetInMillis: Duration,
        endOffsetInMillis: Duration,
        picked: DepartureTime?,
        locationSupportsArrivalTime: Boolean
    ): FixedTime {
        val now = timeProvider.displayTime
        val startTime = now.plus(startOffsetInMillis)
        val endTime = now.plus(endOffsetInMillis)
        // Clamps min(start, end) so it is no earlier than now: with now at 10:00 and the end at
        // 12:00, a 10:30 start gives 10:30, a 13:00 start gives 12:00 and a 09:00 start gives
        // 10:00.
        val safeSelectableTime = now.coerceAtLeast(startTime.coerceAtMost(endTime))
        // The previous pick is checked against the unclamped start time, not the clamped default.
        val validCurrentlySelectedTime = picked.validBookingTimeAt(startTime, locationSupportsArrivalTime)
        return validCurrentlySelectedTime
            ?: FixedTime(safeSelectableTime, TripPoint.Departure)
    }

    private fun initialEldeZoState(
        readyNow: Boolean,
        startOffsetInMillis: Duration,
        endOffsetInMillis: Duration
    ): EldeZo {
        val now = timeProvider.displayTime
        val fromTime = when {
            readyNow -> now
            else -> now.plus(startOffsetInMillis)
        }
        val toTime = timeProvider.displayTime.plus(endOffsetInMillis)
        return EldeZo(userEnabled = false, dates = emptyList(), startDate = fromTime, endDate = toTime)
    }

    private fun DepartureTime?.validBookingTimeAt(startTime: Instant, locationSupportsArrivalTime: Boolean) = when {
        // The pick is kept only if it is a fixed time strictly after startTime whose point is
        // selectable; an equal time or DepartNow falls back to the default.
        this is FixedTime && this.time > startTime && locationSupportsArrivalTime.isSelectable(this.lounge) -> this
        else -> null
    }

    private fun Boolean.isSelectable(lounge: TripPoint): Boolean = when(lounge) {
        TripPoint.Departure -> true
        // Arrival is selectable only when the location supports arrival-time matching.
        TripPoint.Arrival -> this
    }

}
