/*
 * Re-exposes the app.ticketing value type and its update functions as extensions declared in this
 * package. Each wrapper passes its arguments unchanged to the app.ticketing function that is
 * imported under an alias.
 */
package ticketing

import app.format.DisplayFormatter
import app.format.ZoneDisplayInfo
import app.poi.PoiLocation
import app.ticketing.TicketValue
import app.ticketing.getValue as valueOf
import app.ticketing.withDateForSlug as dateForSlug
import app.ticketing.withLocation as locationFor
import app.ticketing.withTime as timeFor
import app.ticketing.withValue as valueSet

/** The shop presenter's names for the ticketing options and their updates (app.ticketing). */
typealias TicketingOption = TicketValue

/**
 * The alias is needed here: an unaliased getValue() call inside this body would resolve to this
 * same function and recurse, and the same holds for each wrapper below.
 */
fun TicketValue.getValue(): Any? = valueOf()

fun TicketValue.withDateForSlug(timeFormatter: DisplayFormatter, slug: String, epochMillis: Long) =
    dateForSlug(timeFormatter, slug, epochMillis)

fun TicketValue.withLocation(slug: String, location: PoiLocation) = locationFor(slug, location)

fun TicketValue.withTime(timeProvider: ZoneDisplayInfo, timeFormatter: DisplayFormatter, slug: String, hour: Int, minute: Int) =
    timeFor(timeProvider, timeFormatter, slug, hour, minute)

fun TicketValue.withValue(value: Any) = valueSet(value)
