/*
 * Holds one emission's ride status, clock, zone, pickup and dropoff times, label, formatters and
 * resources, built per emission for the footer content builders.
 */
package app.di5

import android.content.res.Resources
import app.display.RideStatus
import app.display.TimeSelection
import app.format.DisplayFormatter
import app.format.ItemFormatter
import kotlin.time.Instant
import java.time.ZoneId

internal class RideTimeContext(
  val rideStatus: RideStatus,
  val now: Instant,
  val timezone: ZoneId,
  val pickupTimes: TimeSelection,
  val dropoffTimes: TimeSelection,
  val label: String?,
  val timeFormatter: DisplayFormatter,
  val timeRangeFormatter: ItemFormatter,
  val resources: Resources
)
