package app.booking.ui

import app.text.TextRef

/**
 * The booking step's summary of the selected solution: nothing yet, one ride (its time range, leg
 * notes and duration) or a ride series (its title, leg notes and the series dates).
 */
sealed interface BookingSummary {
  data object Empty : BookingSummary

  data class SingleRide(
    val time: TextRef,
    val notes: TextRef,
    val duration: TextRef,
  ) : BookingSummary

  data class Series(
    val title: TextRef,
    val notes: TextRef,
    val dates: String,
  ) : BookingSummary
}
