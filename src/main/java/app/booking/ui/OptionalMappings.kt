package app.booking.ui

import app.booking.model.PermissionState
import app.booking.model.BookingState2.RideRequest
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Maps each state to the block's result while an active ride request is present,
 * to an empty Optional otherwise, and drops consecutive duplicates.
 */
inline fun <T : Any> Observable<PermissionState>.distinctMappedOptional(
  crossinline block: (RideRequest.Active) -> Optional<T>,
): Observable<Optional<T>> {
  // Optional equality compares the wrapped values, so equal block results emit once, and
  // consecutive empty values collapse into one.
  return this
    .map { bookingState ->
      when (bookingState) {
        is PermissionState.ActiveRideState -> {
          when (bookingState.step) {
            is RideRequest.Active -> {
              // The cast matches the type already checked in this branch.
              val activeState = bookingState.step as RideRequest.Active
              block(activeState)
            }
            else -> Optional.empty()
          }
        }
        else -> Optional.empty()
      }
    }
    .distinctUntilChanged()
}
