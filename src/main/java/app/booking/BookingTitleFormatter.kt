/*
 * Builds the display title for a chosen booking time as a text reference. A fixed time becomes a
 * formatted time labelled as departure or arrival, and an immediate departure uses a single
 * resource. Either title gets a count suffix when extra dates are present.
 */
package app.booking

import app.core.StringIds
import app.display.DepartureTime
import app.display.DepartureTime.DepartNow
import app.display.DepartureTime.FixedTime
import app.display.TripPoint
import app.format.DateFormatter
import app.format.DisplayFormatter
import app.text.TextRef
import java.time.ZoneId

class BookingTitleFormatter(
    private val timeFormatter: DisplayFormatter
) : RouteCalculator {

    /**
     * Only the size of eldeZoDates is used, so its element type does not matter.
     */
    override fun calculateRoute(bookingTime: DepartureTime, timeZone: ZoneId, eldeZoDates: List<*>): TextRef =
        when (bookingTime) {
            is FixedTime -> {
                val idRes = when (bookingTime.lounge) {
                    TripPoint.Departure -> StringIds.departureAt
                    TripPoint.Arrival -> StringIds.arrivalAt
                }
                val loungeTitle = TextRef.ofResource(idRes)
                // The time is rendered in the supplied zone with the day-and-time style, so the
                // same instant can read differently in different zones.
                val dateTime = timeFormatter.formatDisplayTime(bookingTime.time, timeZone, DateFormatter.FormatStyle2.DAY_TIME)
                val timeTitle = TextRef.ofString("%s %s", loungeTitle, dateTime)
                // With three dates, for example, the result is the time title, a dash, then the
                // count resource given 3; an empty list leaves the title bare.
                when (eldeZoDates.isNotEmpty()) {
                    true -> TextRef.ofString("%s — %s", timeTitle, TextRef.ofResource(StringIds.eldeZoCount, eldeZoDates.size))
                    else -> timeTitle
                }
            }
            DepartNow -> {
                val immediateTitle = TextRef.ofResource(StringIds.departNow)
                when (eldeZoDates.isNotEmpty()) {
                    true -> TextRef.ofString("%s — %s", immediateTitle, TextRef.ofResource(StringIds.eldeZoCount, eldeZoDates.size))
                    else -> immediateTitle
                }
            }
        }

}
