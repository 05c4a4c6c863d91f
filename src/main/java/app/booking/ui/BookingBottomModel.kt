package app.booking.ui

import app.booking.RideTimeLimit
import app.text.TextRef

/**
 * bookable is nullable, so it has a third, unknown state.
 */
data class BookingBottomModel(
  val bookable: Boolean?,
  val fareText: TextRef,
  val isFareChargeable: Boolean,
  val dateAndPassengerText: TextRef,
  val rideValidForPassenger: RideTimeLimit,
  val publicTransportUrl: String?
) {
  /** The payment box's names: its price line, its description and its countdown. */
  val title: TextRef get() = fareText
  val subtitle: TextRef get() = dateAndPassengerText
  val timeLimit: RideTimeLimit get() = rideValidForPassenger
}
