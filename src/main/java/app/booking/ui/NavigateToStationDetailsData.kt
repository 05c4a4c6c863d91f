/*
 * Carries a station, ride id and schedule flag for station navigation.
 */
package app.booking.ui

import app.display.Station

data class NavigateToStationDetailsData(
  val station: Station,
  val showPTSchedules: Boolean,
  val rideId: String,
)
