package prebooking

import app.booking.model.DriverNote
import app.text.TextRef

/**
 * Only Ready carries data; Empty and Loading are stateless singletons with no fields.
 */
sealed interface ServiceAreaState {
  data object Empty : ServiceAreaState

  data object Loading : ServiceAreaState

  data class Ready(
    val origin: TextRef,
    val destination: TextRef,
    val time: TextRef,
    val passenger: TextRef,
    val showGroup: Boolean,
    val rideOptions: List<Any>,
    val driverNote: DriverNote,
    val isEditingDriverNote: Boolean,
  ) : ServiceAreaState
}
