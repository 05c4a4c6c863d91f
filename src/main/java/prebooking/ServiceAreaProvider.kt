/*
 * Turns the booking state stream into two flows of displayable service areas: every area relevant
 * to the current booking step, and the passenger's own area. Each pipeline converts the RxJava
 * `knot.state` to a Flow and picks the `PassengerApiArea` values for the step. It drops updates
 * whose underlying `ApiArea` is unchanged, then wraps each value in an `AreaToShow` whose callback
 * calls `AreaFetcher.fetchAreas`. The two flows are built separately, so each collector subscribes
 * to `knot.state` on its own.
 */
package prebooking

import app.booking.AreaFetcher
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import com.dormeria.lib.api.v1.models.ApiArea
import com.dormeria.lib.api.v1.models.PassengerApiArea
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import de.halfbit.knot3.CompositeKnot
import kotlinx.coroutines.rx3.asFlow

class ServiceAreaProvider(knot: CompositeKnot<PermissionState>, private val serviceAreaCreatorAction: AreaFetcher) : ServiceAreaSource {

  /**
   * Key for the list dedup below: other `PassengerApiArea` fields can change without causing a new
   * emission.
   */
  private fun toApiAreas(list: List<PassengerApiArea>): List<ApiArea> = list.map { it.area }
  private fun toApiArea(area: PassengerApiArea?): ApiArea? = area?.area

  // Only emit again when the underlying API areas have changed
  private val areas: Flow<List<AreaToShow?>> = knot.state
    .asFlow()
    .map(::extractAreas)
    .distinctUntilChangedBy(::toApiAreas)
    .map { list -> list.map { area -> area.toAreaToShow { apiArea, flag -> serviceAreaCreatorAction.fetchAreas(apiArea, flag) } } }

  /**
   * Null passes through as null, so leaving a step that has a passenger area emits one null.
   * Moving from Origin to Destination with the same area emits nothing.
   */
  private val area: Flow<AreaToShow?> = knot.state
    .asFlow()
    .map(::extractPassengerArea)
    .distinctUntilChangedBy(::toApiArea)
    .map { it?.toAreaToShow { apiArea, flag -> serviceAreaCreatorAction.fetchAreas(apiArea, flag) } }

  override fun getAreas(): Flow<List<AreaToShow?>> = areas

  override fun getPassengerArea(): Flow<AreaToShow?> = area

  /**
   * ProductSelection gives one area per product, duplicates kept. Time and PrebookingTime read the
   * ride data, while Origin and Destination read the step itself. A missing area yields an empty
   * list rather than a null entry.
   */
  private fun extractAreas(state: PermissionState): List<PassengerApiArea> {
    return when (state) {
      is PermissionState.ActiveRideState -> {
        val step = state.step
        when (step) {
          is BookingState2.ProductSelection -> {
            step.products.map { it.drtArea }
          }

          is BookingState2.Time,
          is BookingState2.PrebookingTime,
          -> {
            listOfNotNull(state.rideData.drtArea)
          }

          is BookingState2.Origin -> {
            listOfNotNull(step.drtArea)
          }

          is BookingState2.Destination -> {
            listOfNotNull(step.drtArea)
          }

          is BookingState2.Offers,
          is BookingState2.Options,
          is BookingState2.RideRequest,
          -> emptyList()
        }
      }

      is PermissionState.EndedRideState -> {
        emptyList()
      }
    }
  }

  /**
   * For Time, PrebookingTime, Origin and Destination, the area always comes from `rideData`, not
   * from the step.
   */
  private fun extractPassengerArea(state: PermissionState): PassengerApiArea? {
    return when (state) {
      is PermissionState.ActiveRideState -> {
        val step = state.step
        when (step) {
          is BookingState2.Time,
          is BookingState2.PrebookingTime,
          is BookingState2.Origin,
          is BookingState2.Destination,
          -> {
            state.rideData.passengerArea
          }

          is BookingState2.Offers,
          is BookingState2.Options,
          is BookingState2.ProductSelection,
          is BookingState2.RideRequest,
          -> null
        }
      }

      is PermissionState.EndedRideState -> {
        null
      }
    }
  }
}
