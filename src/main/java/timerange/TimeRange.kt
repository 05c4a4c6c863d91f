package timerange

import app.time.Timestamp
import kotlin.ranges.rangeTo as closedRangeTo

/**
 * A span of time from start to end, both included.
 */
typealias TimeRange = ClosedRange<Timestamp>

operator fun Timestamp.rangeTo(that: Timestamp): TimeRange = this.closedRangeTo(that)
