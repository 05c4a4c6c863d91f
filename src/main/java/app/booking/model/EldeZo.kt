package app.booking.model

import app.time.Timestamp

/**
 * Nothing here requires dates to fall between startDate and endDate.
 */
data class EldeZo(
    val userEnabled: Boolean,
    val dates: List<Timestamp>,
    val startDate: Timestamp,
    val endDate: Timestamp,
)
