package passenger.dialog

import app.passenger2.PassengerOption

/**
 * What the passenger dialog's content reports: a passenger page picked, an option value changed,
 * cancel or confirm, and the first (filter) or last (query) name typed.
 */
sealed interface PassengerSelectionAction {
    data class SelectPassenger(val index: Int) : PassengerSelectionAction

    data class OptionSelected(val option: PassengerOption.Option, val value: Any) : PassengerSelectionAction

    data object Cancel : PassengerSelectionAction

    data object Confirm : PassengerSelectionAction

    data class FilterChanged(val text: String) : PassengerSelectionAction

    data class QueryChanged(val text: String) : PassengerSelectionAction

    /** The names the dialog content sends these actions under. */
    companion object {
        val Dismiss: PassengerSelectionAction = Cancel

        fun Select(index: Int): PassengerSelectionAction = SelectPassenger(index)

        fun OptionValue(option: PassengerOption.Option, value: Any): PassengerSelectionAction =
            OptionSelected(option, value)

        fun FirstName(text: String): PassengerSelectionAction = FilterChanged(text)

        fun LastName(text: String): PassengerSelectionAction = QueryChanged(text)
    }
}
