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
}
