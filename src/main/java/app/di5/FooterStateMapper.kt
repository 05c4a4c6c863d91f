/*
 * Derives the footer's display mode from each ride state. Non-active states give Empty, and for an
 * active purchase the done and ticket predicates choose plain details, details with done, or
 * details with ticket.
 */
package app.di5

import app.display.RideStatus
import app.model.RideState
import app.model.RideState.ActivePurchaseState
import io.reactivex.rxjava3.core.Observable
import logging.LogLevel
import logging.Logger

internal fun ActivePurchaseState.isDone(): Boolean {
  val rideStatus = rideStatus
  return rideStatus is RideStatus.TripState.FutureTrip
    || rideStatus is RideStatus.TripState.TripCompletion
    || rideStatus is RideStatus.BookingFailure
}

internal fun ActivePurchaseState.hasTicket(): Boolean {
  val rideStatus = rideStatus
  // A ticket counts only while the trip is in progress and ticket data is non-null.
  return rideStatus is RideStatus.TripState.TripProgress && rideData.ticketData != null
}

internal fun Observable<RideState>.footerStates(): Observable<DetailsMode> {
  return map { state ->
      when {
          state !is ActivePurchaseState -> DetailsMode.Empty
          !state.isDone() && !state.hasTicket() -> DetailsMode.Details
          state.isDone() && !state.hasTicket() -> DetailsMode.DetailsWithDone
          !state.isDone() && state.hasTicket() -> DetailsMode.DetailsWithTicket
          else -> {
              if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this, "No FooterView for given state: $state", null)
              }
              DetailsMode.Empty
          }
      }
  }
  .distinctUntilChanged()
}
