/*
 * Maps a permission state to the route polylines the map highlights, each polyline a list of
 * LatLng points. Most booking steps use the route decoded from the state's ride data by
 * routePolylines. An active ride request instead uses the tracks of the solution that its booking
 * data selects. A state that isn't an active ride, or has no booking state, gives an empty list.
 */
package prebooking

import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.findSolutionById
import app.convert.isDragging
import app.map.toMapTracks
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

class HighlightedPointsMapper : (PermissionState) -> List<List<LatLng>> {
  override fun invoke(state: PermissionState) = (state as? PermissionState.ActiveRideState)?.bookingState?.run {
    // This list is non-empty only for offer-list, cancelling and active states, so most branches
    // below that return it give an empty list.
    val tracks = routePolylines()

    when (this) {
      is BookingState2.ProductSelection -> emptyList()
      is BookingState2.Origin,
      is BookingState2.Destination ->
        when {
          // While a point is dragged, no route is highlighted.
          state.isDragging -> emptyList()
          else -> tracks
        }
      is BookingState2.PrebookingTime,
      is BookingState2.Time,
      is BookingState2.RideRequest.Loading,
      is BookingState2.RideRequest.Cancelling,
      is BookingState2.Options,
      is BookingState2.Offers -> tracks
      is BookingState2.RideRequest.Active ->
        rideData.findSolutionById(bookingData.solutionId)?.let { solution ->
          solution.toMapTracks().map { it.points }
        } ?: emptyList()
    }
  } ?: emptyList()
}

/**
 * The ride's route as the map draws it: the decoded polyline of the state's ride data. States
 * without ride data, or ride data without a route polyline, have none.
 */
private fun BookingState2.routePolylines(): List<List<LatLng>> {
  val rideData = when (this) {
    is BookingState2.Offers.OfferList -> rideData
    is BookingState2.RideRequest.Cancelling -> rideData
    is BookingState2.RideRequest.Active -> rideData
    else -> null
  }
  // No ride data, no route or no polyline all give an empty list, not a list holding an empty
  // track.
  val polyline = rideData?.rideRoute?.polyline ?: return emptyList()
  return listOf(PolyUtil.decode(polyline))
}
