package app.booking.model

import app.display.DepartureTime
import java.time.ZoneId
import kotlin.time.Duration

/**
 * What the prebooking time picker offers for a product: the preselected time, the product's zone,
 * whether arrival times may be picked, the lead-time window from now, whether departing now is
 * allowed, the picker's step and the ride series when the product supports repeat bookings.
 */
data class TimePickerConfig(
    val selection: DepartureTime.FixedTime,
    val zone: ZoneId,
    val hasArrivalTime: Boolean,
    val minLeadTime: Duration,
    val maxLeadTime: Duration,
    val allowsImmediateBooking: Boolean,
    val interval: Duration,
    val eldeZo: EldeZo?,
) {
    val defaultKind: DepartureTime.FixedTime
        get() = selection

    /** The preselected departure. */
    val defaultDeparture: DepartureTime.FixedTime
        get() = selection

    /** Whether the product offers ride series. */
    val seriesAvailable: Boolean
        get() = eldeZo != null

    /** Whether a departure close to now is booked as departing now. */
    val hasAsapWindow: Boolean
        get() = allowsImmediateBooking

    /** How far from now a departure still counts as departing now: the lead time a prebooking needs. */
    val asapWindow: Duration
        get() = minLeadTime
}
