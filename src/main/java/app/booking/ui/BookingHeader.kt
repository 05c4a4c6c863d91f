package app.booking.ui

import app.text.TextRef

internal sealed interface BookingHeader {
  data class Ride(
    val title: TextRef,
    val transportTypesText: TextRef,
    val duration: TextRef,
  ) : BookingHeader

  /**
   * The series dates are a plain String, unlike the TextRef fields.
   */
  data class EldeZo(
    val title: TextRef,
    val transportTypesText: TextRef,
    val datesText: String,
  ) : BookingHeader

  data object Empty : BookingHeader
}
