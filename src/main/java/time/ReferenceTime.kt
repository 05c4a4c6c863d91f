package time

import kotlin.time.Instant

/**
 * The server time, as the Date header of a response gave it.
 */
data class ReferenceTime(
    val serverTime: Instant,
)
