/*
 * Models what the service-area screen shows: nothing, a loading indicator, or the filled-in
 * booking details. The companion adds a property and a function named like the nested types, typed
 * as `ServiceAreaState` and using different parameter names.
 */
package prebooking

import app.booking.model.DriverNote
import app.text.TextRef
import booking.ItemEntry

/**
 * Only ReadyState carries data; EmptyState and LoadingState are stateless singletons with no fields.
 */
sealed interface ServiceAreaState {
  data object EmptyState : ServiceAreaState

  data object LoadingState : ServiceAreaState

  data class ReadyState(
    val origin: TextRef,
    val destination: TextRef,
    val time: TextRef,
    val passenger: TextRef,
    val showGroup: Boolean,
    val rideOptions: List<ItemEntry>,
    val driverNote: DriverNote,
    val isEditingDriverNote: Boolean,
  ) : ServiceAreaState

  /**
   * The names the options step's feature builds these states by (through [ReadyOrLoading]).
   */
  companion object {
    /**
     * Returns the nested object typed as the interface.
     */
    val LoadingState: ServiceAreaState
      get() = ServiceAreaState.LoadingState

    /**
     * Overloads the data class constructor by parameter names: named-argument calls using
     * `bookingDetails` or `passengersLabel` resolve here. A null `bookingDetails` becomes
     * `TextRef.EMPTY`, so `time` is never null.
     */
    fun ReadyState(
      origin: TextRef,
      destination: TextRef,
      bookingDetails: TextRef?,
      passengersLabel: TextRef,
      showNumberOfPassengers: Boolean,
      rideOptions: List<ItemEntry>,
      driverNote: DriverNote,
      isEditingDriverNote: Boolean,
    ): ServiceAreaState = ServiceAreaState.ReadyState(
      origin = origin,
      destination = destination,
      time = bookingDetails ?: TextRef.EMPTY,
      passenger = passengersLabel,
      showGroup = showNumberOfPassengers,
      rideOptions = rideOptions,
      driverNote = driverNote,
      isEditingDriverNote = isEditingDriverNote,
    )
  }
}
