/*
 * Reports which trip point is being dragged: Departure at the origin step, Arrival at the
 * destination step. When the state is not dragging, the result is always empty, whatever the step.
 */
package prebooking

import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.convert.isDragging
import app.display.TripPoint
import optional.toOptional
import java.util.Optional

class PointTypeMapper : (PermissionState) -> Optional<TripPoint> {
  /**
   * Ended rides and other booking steps give null here, which is passed to toOptional only while
   * dragging.
   */
  override fun invoke(state: PermissionState): Optional<TripPoint> = when (state) {
    is PermissionState.EndedRideState -> null
    is PermissionState.ActiveRideState -> when (state.bookingState) {
      is BookingState2.Origin -> TripPoint.Departure
      is BookingState2.Destination -> TripPoint.Arrival
      else -> null
    }
  }.let { tripPoint ->
      if (state.isDragging) tripPoint.toOptional()
      else Optional.empty<TripPoint>()
    }
}
