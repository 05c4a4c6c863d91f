package passenger.dialog

import androidx.lifecycle.ViewModel
import app.display.Passenger
import booking.PassengerChoice
import kotlinx.coroutines.flow.StateFlow

/**
 * Dialog contract: the state and the built passenger flow out; option values, the selected
 * passenger type id and the name parts flow in.
 */
abstract class BaseViewModel : ViewModel() {
    abstract val state: StateFlow<PassengerSelectionState>

    abstract fun getEvents(): Passenger

    abstract fun dispatch(option: PassengerChoice, value: Any)

    abstract fun setSelectedId(id: String)

    abstract fun setQuery(lastName: String)

    abstract fun setFilter(firstName: String)
}
