package app.booking.ui

import app.display.Station
import kotlin.time.Instant

/**
 * Sealed, so a when over signals needs no else branch.
 */
sealed interface NavigationSignal {
  data class NavigateToStationDetailsSignal(
    val station: Station,
    val time: Instant?,
    val checkSchedulers: Boolean,
    val rideId: String,
  ) : NavigationSignal {
    // The fields under the names the offer step's presenter reads.
    val stop: Station get() = station
    val unsub: Boolean get() = checkSchedulers
    val act: String get() = rideId
  }
}
