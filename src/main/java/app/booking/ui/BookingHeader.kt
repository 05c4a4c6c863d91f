/*
 * Header variants for the booking screen: a ride with duration, an EldeZo header with plain dates,
 * or none.
 */
package app.booking.ui

import app.text.TextRef

internal sealed interface BookingHeader {
  data class RideHeader(
    val title: TextRef,
    val transportTypesText: TextRef,
    val duration: TextRef,
  ) : BookingHeader

  data class EldeZoHeader(
    val title: TextRef,
    val transportTypesText: TextRef,
    val datesText: String,
  ) : BookingHeader

  data object EmptyHeader : BookingHeader
}
