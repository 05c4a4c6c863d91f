/*
 * Derives ride timing values: leg durations in whole minutes, whether return rides may be offered,
 * and minute-truncated instants. Each leg endpoint is resolved through mapDisplayTimes, and
 * durations subtract minute-aligned instants.
 */
package app.booking.ui

import api.models.BookedSolution
import app.display.TimeSelection
import app.display.mapDisplayTimes
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

fun calculateDurationMinutes(leg: BookedSolution.Leg): Int {
  // A range contributes its start, and the departure is truncated to the minute.
  val departureTimestamp =
    when (val departureTime = leg.departure.mapDisplayTimes()) {
      // Missing reads the clock, so results differ between calls.
      TimeSelection.Missing -> Clock.System.now()
      is TimeSelection.Single -> departureTime.time
      is TimeSelection.Range -> departureTime.start
    }.roundToMinute()
  // Without a known arrival time, the leg's duration is added to the departure
  val arrivalTimestamp =
    when (val destinationTime = leg.arrival.mapDisplayTimes()) {
      // For example, departure 10:00:40 becomes 10:00, and 1500 seconds gives 10:25.
      TimeSelection.Missing -> departureTimestamp + leg.durationSeconds.seconds
      is TimeSelection.Single -> destinationTime.time
      is TimeSelection.Range -> destinationTime.start
    }

  // Both ends are truncated, so 10:00:59 to 10:25:01 gives 25 minutes.
  return (arrivalTimestamp.roundToMinute() - departureTimestamp).inWholeMinutes.toInt()
}

fun isReturnRideEligible(
  currentRegionSettings: String?,
  startTime: Instant,
  destinationTime: Instant?,
): Boolean {
  // Only null is rejected; the setting's content is not inspected.
  if (currentRegionSettings == null) return false

  // A missing destination time skips the duration check and yields true.
  if (destinationTime != null) {
    val duration = (destinationTime - startTime)
    // Exactly two hours still qualifies; anything longer does not.
    if (duration > MAX_DURATION_TO_SHOW_RETURN_RIDES_IN_HOURS.hours) return false
  }

  return true
}

private const val MAX_DURATION_TO_SHOW_RETURN_RIDES_IN_HOURS = 2

internal fun Instant.roundToMinute(): Instant {
  // Sub-second parts are dropped too; 125 seconds becomes 120.
  val moduloSeconds = this.epochSeconds % 60
  return Instant.fromEpochSeconds(this.epochSeconds - moduloSeconds)
}
