/*
 * Extension getters read the date, time, zone or generic payload out of whichever TicketValue
 * variant holds it, and the with* functions return updated copies. The slug-based helpers
 * (withTime, withLocation, withDateForSlug) return non-matching values unchanged, so a caller can
 * map one over a whole list to update a single entry. The date, time and zoneId getters and
 * withDate and withValue call error(), which throws IllegalStateException for variants they do not
 * support.
 */
package app.ticketing

import com.google.android.gms.maps.model.LatLng
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import app.format.DateFormatter.FormatStyle2.DATE_SHORT_OR_TODAY
import app.format.DateFormatter.FormatStyle2.TIME
import app.format.DisplayFormatter
import app.format.ZoneDisplayInfo
import app.geo.GeoPoint
import kotlin.time.Instant
import java.time.ZoneId
import app.poi.PoiLocation
import app.text.TextRef
import calrivik.CalriVikLabels

/**
 * Only DateOption and TimeOption carry a date; any other variant throws IllegalStateException.
 */
val TicketValue.date: Instant?
    get() = when (this) {
        is TicketValue.DateOption -> date
        is TicketValue.TimeOption -> date
        else -> error("ZoneId is not available for ${this::class}")
    }

/**
 * Only TimeOption holds the hour-minute pair; every other variant throws.
 */
val TicketValue.time: Pair<Int, Int>?
    get() = when (this) {
        is TicketValue.TimeOption -> time
        else -> error("ZoneId is not available for ${this::class}")
    }

/**
 * Each variant yields its payload, EnumOption giving null when nothing is selected; TimeOption
 * combines the local day of date in its zone with the stored hour and minute, or null if either is
 * missing. Example: 23:30 UTC on the 1st in a UTC+2 zone is the 2nd locally, so a time of 08:15
 * gives 08:15 on the 2nd in that zone.
 */
val TicketValue.value: Any?
    get() = when (this) {
        is TicketValue.BooleanOption -> value
        is TicketValue.IntOption -> value
        is TicketValue.FloatOption -> value
        is TicketValue.EnumOption -> selected?.value

        is TicketValue.StringOption -> value
        is TicketValue.DateOption -> date
        is TicketValue.TimeOption -> time?.let{(h,m) -> date?.let{LocalDateTime(it.toLocalDateTime(TimeZone.of(zone.id)).date, LocalTime(h, m, 0, 0)).toInstant(TimeZone.of(zone.id))}}
        is TicketValue.LocationOption -> location
    }

/**
 * withDateForSlug formats the date text in this zone.
 */
val TicketValue.zoneId: ZoneId
    get() =
        when (this) {
            is TicketValue.DateOption -> zone
            is TicketValue.TimeOption -> zone
            else -> error("ZoneId is not available for ${this::class}")
        }


/**
 * Updates date and dateText together so they agree; a TimeOption keeps its previous time and
 * timeText.
 */
fun TicketValue.withDate(date: Instant, dateText: String) = when (this) {
    is TicketValue.DateOption -> copy(date = date, dateText = dateText)
    is TicketValue.TimeOption -> copy(date = date, dateText = dateText)
    else -> error("Try to put a ${date::class} with value ${value} to an ${this::class} which is not supported...")
}

/**
 * For the TimeOption matching slug, the time is put on the existing date, or on
 * timeProvider.displayTime when there is none, and timeText is reformatted.
 */
fun TicketValue.withTime(timeProvider: ZoneDisplayInfo, timeFormatter: DisplayFormatter, slug: String, hour: Int, minute: Int) = when {
    this is TicketValue.TimeOption && this.slug == slug ->
        (date?: timeProvider.displayTime).let {
            // Keeps the calendar day in the option's zone, replaces the clock time with seconds
            // and nanoseconds zeroed, then converts back to an instant in that zone.
            val newDate = LocalDateTime(
                it.toLocalDateTime(TimeZone.of(zone.id)).date,
                LocalTime(hour, minute, 0, 0)
            ).toInstant(TimeZone.of(zone.id))
            // dateText is not refreshed here, only date, the time pair and timeText.
            copy(
                date = newDate,
                time = hour to minute,
                timeText = timeFormatter.formatDisplayTime(newDate, zone, TIME).toString()
            )
        }
    else -> this
}

// Named locations are labelled with their name, all others with a generic label.
private fun locationLabel(location: PoiLocation): TextRef = when (location) {
    is PoiLocation.AddressLocation -> TextRef.ofString(location.locationName)
    else -> TextRef.ofResource(CalriVikLabels.locationFallback)
}

/**
 * point, location and label all come from the one PoiLocation, so they stay consistent.
 */
fun TicketValue.withLocation(slug: String, location: PoiLocation) = when {
    this is TicketValue.LocationOption && this.slug == slug ->
        copy(
            point = LatLng(location.point.latitude, location.point.longitude),
            location = location,
            label = locationLabel(location)
        )
    else -> this
}

/**
 * Accepts the value only when its runtime type fits the variant, and an EnumChoice must equal one
 * of options; DateOption, TimeOption and mismatches throw.
 */
fun TicketValue.withValue(value: Any) = when {
    this is TicketValue.BooleanOption && value is Boolean -> copy(value = value)
    this is TicketValue.IntOption && value is Int -> copy(value = value)
    this is TicketValue.FloatOption && value is Float -> copy(value = value)
    this is TicketValue.EnumOption && value is TicketValue.EnumOption.EnumChoice && this.options.contains(value) -> copy(selected = value)
    this is TicketValue.StringOption && value is String -> copy(value = value)
    // Only point changes; location and label keep their old values, unlike withLocation.
    this is TicketValue.LocationOption && value is GeoPoint -> copy(point = LatLng(value.latitude, value.longitude))
    else -> error("Try to put a ${value::class} with value ${value} to an ${this::class} which is not supported...")
}

/**
 * A matching slug on a variant without a zone throws from zoneId before withDate is reached.
 */
fun TicketValue.withDateForSlug(timeFormatter: DisplayFormatter, slug: String, epochMillis: Long) = if (this.slug != slug) this else with(Instant.fromEpochMilliseconds(epochMillis)) {
    withDate(this, timeFormatter.formatDisplayTime(this, zoneId, DATE_SHORT_OR_TODAY).toString())
}
