package app.bookings.list

import api.models.Location
import app.factory.AddressFormatter2
import app.format.DateFormatter.FormatStyle2
import app.format.DisplayFormatter
import java.time.ZoneId
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

// The formatters are Java interfaces; these take the named arguments RideBookingFormatter passes.

internal fun DisplayFormatter.formatDisplayTime(time: Instant, zoneId: ZoneId, style: FormatStyle2): CharSequence =
    formatDisplayTime(time, zoneId, style)

internal fun DisplayFormatter.formatDate(date: LocalDate, zoneId: ZoneId, style: FormatStyle2): CharSequence =
    formatDate(date, zoneId, style)

/**
 * The location's name, else its street, postal code and city, as AddressLineFormatter formats it.
 */
internal fun AddressFormatter2.formatName(location: Location): String = formatDate(location.address)
