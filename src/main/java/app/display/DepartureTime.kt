package app.display

import java.io.Serializable
import app.time.Timestamp

/**
 * DepartNow carries no timestamp, so time is always null for it; only Fixed has one.
 */
sealed class DepartureTime : Serializable {
  abstract val time: Timestamp?

  /** time, as the booking presenter reads it. */
  val startTime: Timestamp? get() = time

  data class FixedTime(override val time: Timestamp, val lounge: TripPoint) : DepartureTime()

  companion object {
    /** Departing immediately, by the name the prebooking steps use. */
    val Now: DepartureTime get() = DepartNow
  }

  data object DepartNow : DepartureTime() {
    override val time: Timestamp?
      get() = null
  }
}
