package app.booking.ui

import api.models.BookedSolution
import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant

/** The leg's duration in seconds, cut to whole minutes (150 seconds give 120). */
internal fun legMinutes(leg: BookedSolution.Leg): Int = leg.durationSeconds / 60 * 60

/**
 * Whether a stop's public transport schedule is worth showing: only when the station has one
 * ([reference]), and the stop's [time] is at most two hours ahead of [now]. A missing or past time
 * counts as within the window.
 */
internal fun isInTimeWindow(reference: String?, now: Instant, time: Instant?): Boolean =
  reference != null && (time == null || time - now <= 2.hours)
