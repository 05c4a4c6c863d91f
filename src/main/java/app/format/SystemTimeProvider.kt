/*
 * Answers every query from the system clock and default zone at the moment of the call, so
 * successive calls can return different values.
 */
package app.format

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Clock

class SystemTimeProvider: DateTimeSnapshot, ZoneDisplayInfo {
    override fun getInstant(): Instant {
        return Instant.now()
    }

    override fun getZone(): ZoneId {
        return ZoneId.systemDefault()
    }

    override fun getLocalDateTime(): LocalDateTime {
        return LocalDateTime.now()
    }

    override fun getDisplayTime(): kotlin.time.Instant {
        return Clock.System.now()
    }
}
