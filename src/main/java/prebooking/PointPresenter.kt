/*
 * Turns the knot's stream of permission states into the five streams a map screen reads through
 * PointSource. These are the dragged point type, whether a drag is active, whether the chosen
 * point lies outside the service areas, the route markers and the highlighted polylines. Each
 * stream maps every state and then drops repeats with distinctUntilChanged, so subscribers only
 * see changes. Only the point-type stream is moved to the main scheduler before mapping. The
 * others emit on whatever thread the knot's state emits on.
 */
package prebooking

import app.booking.AreaFilter
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.booking.model.findSolutionById
import app.convert.destinationPoint
import app.convert.isDragging
import app.convert.isIdle
import app.convert.originPoint
import app.display.TripPoint
import app.factory.AddressFormatter
import de.halfbit.knot3.CompositeKnot
import app.map.toMarkerGroups
import app.map.RouteMarker
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.Optional

class PointPresenter(
  knot: CompositeKnot<PermissionState>,
  private val areasContainPointAction: AreaFilter,
  private val addressFormatter: AddressFormatter,

  mainScheduler: Scheduler
) : PointSource {

  /**
   * Defaults the scheduler to the Android main thread, so callers only pass one when they need
   * another.
   */
  constructor(knot: CompositeKnot<PermissionState>, areasContainPointAction: AreaFilter, addressFormatter: AddressFormatter) : this(
    knot = knot,
    areasContainPointAction = areasContainPointAction,
    addressFormatter = addressFormatter,
    mainScheduler = AndroidSchedulers.mainThread()
  )

  private val pointTypes: Observable<Optional<TripPoint>>
  private val selectionActive: Observable<Boolean>
  private val pointsOutsideArea: Observable<Boolean>
  private val routeSegments: Observable<List<RouteMarker>>
  private val highlightedPoints: Observable<List<List<LatLng>>>

  /**
   * Two states count as the same request when their booking state and idle flag match, so a change
   * only in ride data does not re-run the area check.
   */
  private fun isSameRequest(a: PermissionState.ActiveRideState, b: PermissionState.ActiveRideState) =
    a.bookingState == b.bookingState && a.isIdle == b.isIdle

  init {
    // observeOn comes before map, so the mapper and all downstream work run on the main scheduler.
    pointTypes = knot.state.observeOn(mainScheduler)
      .map(PointTypeMapper())
      .distinctUntilChanged()
    selectionActive = knot.state
      .map(SelectionFlagMapper())
      .distinctUntilChanged()
    // ofType drops all other states, so this stream emits nothing for them.
    pointsOutsideArea = knot.state.ofType(PermissionState.ActiveRideState::class.java)
      .distinctUntilChanged { a, b -> isSameRequest(a, b) }
      .map {
        val (point, area) = when (val bookingState = it.bookingState) {
          is BookingState2.Origin -> originPoint(bookingState) to bookingState.drtArea
          is BookingState2.Destination -> destinationPoint(bookingState) to bookingState.drtArea
          else -> null to null
        }

        // True only at the origin or destination step, with a point and an area, while idle, and
        // when the filter returns false for the step's area together with the ride data's area.
        // For example, an idle origin outside both areas gives true, and the same origin while
        // dragging gives false.
        point != null && area != null
            && it.isIdle
            && !areasContainPointAction(point, listOf(area.area, it.rideData.drtArea?.area))
      }
      .distinctUntilChanged()
    routeSegments = knot.state
      .map {
        run {
          // States other than an active ride show no markers.
          val activeRequest = it as? PermissionState.ActiveRideState ?: return@run emptyList()

          // A null booking state, or an active request whose solution isn't found, falls through
          // to the empty list below.
          activeRequest.bookingState?.let { bookingState ->
            val (originMarker, destinationMarker) = bookingState.routeMarkers()

            // While a point is being dragged, only the other marker is shown.
            when (bookingState) {
              is BookingState2.ProductSelection -> emptyList()
              is BookingState2.PrebookingTime, is BookingState2.Time -> listOf(
                originMarker,
                destinationMarker
              )
              is BookingState2.Origin ->
                if (it.isDragging) listOf(destinationMarker)
                else listOf(originMarker, destinationMarker)
              is BookingState2.Destination ->
                if (it.isDragging) listOf(originMarker)
                else listOf(originMarker, destinationMarker)
              is BookingState2.Options,
              is BookingState2.Offers,
              is BookingState2.RideRequest.Cancelling,
              is BookingState2.RideRequest.Loading ->
                listOf(originMarker, destinationMarker)
              is BookingState2.RideRequest.Active ->
                bookingState.rideData.findSolutionById(bookingState.bookingData.solutionId)?.let { solution ->
                  solution.toMarkerGroups(addressFormatter)
                }
            }
          }
        } ?: emptyList<RouteMarker>()
      }
      .distinctUntilChanged()

    // The mapper highlights nothing while dragging at the origin or destination step.
    highlightedPoints = knot.state
      .map(HighlightedPointsMapper())
      .distinctUntilChanged()
  }

  /**
   * Each getter returns the same stream built in init, so repeated calls share one chain instead
   * of building new ones.
   */
  override fun pointsOutsideArea() = pointsOutsideArea

  override fun pointTypes() = pointTypes

  override fun routeSegments() = routeSegments

  override fun highlightedPoints() = highlightedPoints

  override fun selectionActive() = selectionActive

}
