package app.net

import e60.a0_2
import e60.j_2
import e60.z_2
import java.time.Instant

internal fun j_2.toInstant(): Instant {
    val timestamp = a0_2.b(this, z_2.Companion.a())

    // The nanosecond part is passed as an adjustment added to the epoch seconds.
    return Instant.ofEpochSecond(
        /* epochSecond = */
        timestamp.e(),

        /* nanoAdjustment = */
        timestamp.g().toLong(),
    )
}
