/*
 * Turns a stream of ride item contexts into footer content. Each emission whose state is an active
 * purchase is packed into a RideTimeContext, and its ride status picks a builder. Before and
 * around pickup the footer shows the pickup time and date. While moving to pickup or dropoff it
 * shows a whole-minute count with a plural word, at pickup the label with a note, and after
 * dropoff or completion a fixed image. Every other state gives ContentItem.None, and the builders
 * read only the context passed to them.
 */
package app.di5

import app.display.RideStatus
import app.display.TimeSelection
import app.display.mapDisplayTimes
import app.format.DateFormatter
import app.model.ContentItem
import app.model.RideState.ActivePurchaseState
import app.resources.AppResourceIds
import app.ride.view.PluralIds
import app.ride.view.RideItemContext
import app.text.TextRef
import kotlin.ranges.coerceAtLeast
import io.reactivex.rxjava3.core.Observable
import kotlin.time.Instant
import java.time.ZoneId
import st.b_2

/**
 * Runs once per upstream emission. Pickup and dropoff go through mapDisplayTimes here, so the
 * builders only see TimeSelection values, and the ride's verification code becomes the context's
 * label.
 */
internal fun Observable<RideItemContext>.contentStream(): Observable<ContentItem> {
  return map {
      when (val state = it.state) {
          is ActivePurchaseState -> {
              contentFor(
                      RideTimeContext(
                              state.rideStatus, it.now, state.rideData.timezone,
                              mapDisplayTimes(state.rideData.pickup), mapDisplayTimes(state.rideData.dropoff), state.rideData.verificationCode,
                              it.timeFormatter, it.timeRangeFormatter, it.resources
                      )
              )
          }
          else -> ContentItem.None
      }
  }
}

/**
 * TripCompletion is matched with `is`, so any subtype of it gives the ticket image, while the
 * other branches compare by equality. A status such as a booking failure falls through to
 * ContentItem.None.
 */
private fun contentFor(mapperContext: RideTimeContext): ContentItem {
    val status = mapperContext.rideStatus
    return when (status) {
        RideStatus.TripState.FutureTrip, RideStatus.TripState.TripProgress.StartingSoon -> {
            pickupTimeRangeContent(mapperContext)
        }
        RideStatus.TripState.TripProgress.MovingToPickup -> {
            pickupTimesContent(mapperContext)
        }
        RideStatus.TripState.TripProgress.ArrivedAtPickup -> {
            noteContent(mapperContext)
        }
        RideStatus.TripState.TripProgress.MovingToDropoff -> {
            dropoffTimesContent(mapperContext)
        }
        RideStatus.TripState.TripProgress.ArrivedAtDropoff -> {
            emptyContent
        }
        is RideStatus.TripState.TripCompletion -> {
            emptyTicketContent
        }
        else -> ContentItem.None
    }
}

/**
 * Joins the two counts with an en dash and no spaces, e.g. formatRange(3, 7) gives "3–7".
 */
internal fun formatRange(start: Int, end: Int): String {
  return "$start–$end"
}

private fun pickupTimesContent(
    mapperContext: RideTimeContext
): ContentItem {
    val pickupTimes = mapperContext.pickupTimes
    val now = mapperContext.now
    val timezone = mapperContext.timezone
    val resources = mapperContext.resources
    // The title is the minute count, and the subtitle is its plural word from PluralIds.itemsPlural.
    val (dayText, hourText) = when (pickupTimes) {
        is TimeSelection.Single -> {
            val days = daysBetween(pickupTimes.time, now, timezone)
            days.toString() to resources.getQuantityString(PluralIds.itemsPlural, days)
        }
        is TimeSelection.Range -> {
            val daysStart = daysBetween(pickupTimes.start, now, timezone)
            val daysEnd = daysBetween(pickupTimes.end, now, timezone)
            // For a range the plural word follows the end count: start 3 and end 7 give the title
            // "3–7" and the plural form for 7.
            formatRange(daysStart, daysEnd) to resources.getQuantityString(PluralIds.itemsPlural, daysEnd)
        }
        TimeSelection.Missing -> {
            // With no time the difference is zero, which daysBetween raises to 1, so the footer
            // shows "1" rather than 0 or a dash.
            val days = daysBetween(now, now, timezone)

            days.toString() to resources.getQuantityString(PluralIds.itemsPlural, days)
        }
    }

    val title = TextRef.ofString(dayText)
    val subtitle = TextRef.ofString(hourText)
    return ContentItem.Text(title, subtitle)
}

/**
 * Falls back to a dash when the label is null. The subtitle is a fixed note resource, not a
 * string.
 */
private fun noteContent(
    mapperContext: RideTimeContext
): ContentItem {
    return ContentItem.Text(
            TextRef.ofString(mapperContext.label ?: "-"),
            TextRef.ofResource(AppResourceIds.note)
    )
}

private fun dropoffTimesContent(
    mapperContext: RideTimeContext
): ContentItem {
    // Mirrors the pickup builder for the dropoff times, with the same minimum of 1 and the same
    // rule that the range's end count picks the plural.
    val dropoffTimes = mapperContext.dropoffTimes
    val now = mapperContext.now
    val timezone = mapperContext.timezone
    val resources = mapperContext.resources
    val (dayText, hourText) = when (dropoffTimes) {
        is TimeSelection.Single -> {
            val days = daysBetween(dropoffTimes.time, now, timezone)
            days.toString() to resources.getQuantityString(PluralIds.itemsPlural, days)
        }
        is TimeSelection.Range -> {
            val daysStart = daysBetween(dropoffTimes.start, now, timezone)
            val daysEnd = daysBetween(dropoffTimes.end, now, timezone)
            formatRange(daysStart, daysEnd) to resources.getQuantityString(PluralIds.itemsPlural, daysEnd)
        }
        TimeSelection.Missing -> {
            val days = daysBetween(now, now, timezone)

            days.toString() to resources.getQuantityString(PluralIds.itemsPlural, days)
        }
    }

    val title = TextRef.ofString(dayText)
    val subtitle = TextRef.ofString(hourText)
    return ContentItem.Text(title, subtitle)
}

private fun pickupTimeRangeContent(
    mapperContext: RideTimeContext
): ContentItem {
    // A single time gives its clock time, a range gives the range formatter's output, and a
    // missing time gives a dash. The result is turned into a String with toString.
    val title = TextRef.ofString(
            when (val pickupTimes = mapperContext.pickupTimes) {
                TimeSelection.Missing -> "-"
                is TimeSelection.Single -> mapperContext.timeFormatter.formatDisplayTime(
                        pickupTimes.time,
                        mapperContext.timezone,
                        DateFormatter.FormatStyle2.TIME
                )
                is TimeSelection.Range -> mapperContext.timeRangeFormatter.formatItem(
                        pickupTimes.range,
                        mapperContext.timezone
                )
            }.toString()
    )

    // A single time gives its day-month date, and a range gives the day-month date of its start
    // only. A missing time gives a dash, so both lines read "-".
    val subtitle = TextRef.ofString(
            when (val pickupTimes = mapperContext.pickupTimes) {
                TimeSelection.Missing -> "-"
                is TimeSelection.Single -> mapperContext.timeFormatter.formatDisplayTime(
                        pickupTimes.time,
                        mapperContext.timezone,
                        DateFormatter.FormatStyle2.DAY_MONTH
                )
                is TimeSelection.Range -> {
                    mapperContext.timeFormatter.formatDisplayTime(
                            pickupTimes.start,
                            mapperContext.timezone,
                            DateFormatter.FormatStyle2.DAY_MONTH
                    )
                }
            }.toString()
    )

    return ContentItem.Text(title, subtitle)
}

// Time from now until the given instant (now when absent), never less than 1.
internal fun daysBetween(to: Instant?, now: Instant, timezone: ZoneId): Int {
    // A target 5 minutes 30 seconds ahead gives 5, and a target at or before now gives 0 or less,
    // which is raised to 1. The clamp happens on the Long before the Int conversion.
    return (to ?: now).minus(now).inWholeMinutes.coerceAtLeast(1).toInt()
}

/**
 * Built once when the file loads and reused for every arrival-at-dropoff emission. The completion
 * image is likewise shared.
 */
private val emptyContent = ContentItem.Image(b_2.j)
private val emptyTicketContent = ContentItem.Image(b_2.j)
