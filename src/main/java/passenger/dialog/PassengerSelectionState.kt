/*
 * Holds the immutable state of the passenger-selection dialog: button and title texts, option and
 * passenger lists, name input, the current passenger and the selected index.
 */
package passenger.dialog

import app.display.Passenger
import app.passenger2.PassengerOption
import app.text.TextRef

data class PassengerSelectionState(
    val title: TextRef,
    val cancelButtonText: TextRef,
    val addButtonText: TextRef,
    val optionItems: List<PassengerOption.Option>,
    val passengerItems: List<PassengerOption.Passenger>,
    val nameInputFields: NameInputFields,
    val currentPassenger: Passenger,
    val selectedPassengerIndex: Int,
    val showArrows: Boolean
) {
    /**
     * Prints all nine fields under the name State instead of the class name.
     */
    override fun toString(): String =
        "State(title=$title, cancelButtonText=$cancelButtonText, addButtonText=$addButtonText, " +
            "optionItems=$optionItems, passengerItems=$passengerItems, nameInputFields=$nameInputFields, " +
            "currentPassenger=$currentPassenger, selectedPassengerIndex=$selectedPassengerIndex, " +
            "showArrows=$showArrows)"
}
