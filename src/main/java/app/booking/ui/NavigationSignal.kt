package app.booking.ui

import app.display.Station
import kotlinx.datetime.Instant

/**
 * Sealed, so a when over signals needs no else branch.
 */
sealed interface NavigationSignal {
  data class NavigateToStationDetailsSignal(
    val station: Station,
    val time: Instant?,
    val checkSchedulers: Boolean,
    val rideId: String,
  ) : NavigationSignal
}
