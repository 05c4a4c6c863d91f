/*
 * Splits the minutes up to a ride's limit into free, cancellable and priced shares, using
 * ZoneDisplayInfo's display time as now.
 */
package app.booking

import app.format.ZoneDisplayInfo
import kotlin.time.Instant

class RideTimeSplitter(private val timeProvider: ZoneDisplayInfo) : RangeFactory {
    override fun createRange(rideCreatedAt: Instant, limitTime: Instant?): RideTimeLimit {
        // nullable limit time is an Infinite marker
        if (limitTime == null) return RideTimeLimit.Infinite

        // Minutes from ride creation to the limit, truncated to whole minutes.
        val rideCreatedOffset = (limitTime - rideCreatedAt).inWholeMinutes.toInt()

        // Example: created 120 minutes before the limit with 100 minutes left gives free 40,
        // cancellable 40, priced 60. Created 30 minutes before the limit with 10 left gives free
        // 30, cancellable 10.
        val timeFromDisplayTimeToEndOfRange = (limitTime - timeProvider.displayTime)
            .inWholeMinutes.toInt()

        // limit already reached, no cancellables
        if (timeFromDisplayTimeToEndOfRange <= 0) return RideTimeLimit.Limited(free = 40, cancellable = 0, priced = 0)

        // range <= 40 all free
        if (rideCreatedOffset <= 40) return RideTimeLimit.Limited(
            free = rideCreatedOffset,
            cancellable = timeFromDisplayTimeToEndOfRange,
            priced = 0
        )

        // 40 < range partly free
        if (timeFromDisplayTimeToEndOfRange <= 40) return RideTimeLimit.Limited(
            free = 40,
            cancellable = timeFromDisplayTimeToEndOfRange,
            priced = 0
        )

        // 40 < range partly free, partly cancellable, the rest priced
        return RideTimeLimit.Limited(
            free = 40,
            cancellable = 40,
            priced = timeFromDisplayTimeToEndOfRange - 40
        )
    }
}
