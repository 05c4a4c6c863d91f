/*
 * Represents a chosen time as a start-to-end range, a single timestamp, or no selection.
 */
package app.display

import app.time.Timestamp
import timerange.TimeRange
import timerange.rangeTo

internal sealed class TimeSelection {
  internal data class Range(
    val start: Timestamp,
    val end: Timestamp,
    val range: TimeRange = start..end,
  ) : TimeSelection()

  internal data class Single(val time: Timestamp) : TimeSelection()

  internal data object Missing : TimeSelection()

  companion object {
    /** [Missing] under the name the offer step's presenter uses. */
    val None: TimeSelection get() = Missing
  }
}
