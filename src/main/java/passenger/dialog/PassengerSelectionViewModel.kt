/*
 * Keeps the dialog's state in a logged StateFlow that is built once from the option list and the
 * dialog arguments. Each setter reads the current value, copies it with one part changed and
 * writes it back as a whole. getEvents turns the latest state into a Passenger built from the name
 * fields, the chosen type and the options.
 */
package passenger.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import app.flow.toLoggedStateFlow
import app.display.Passenger
import sylavo.PassengerDialogArguments
import app.passenger2.PassengerOption
import rideoptions.RideOption
import rideoptions.isSelected
import rideoptions.withValue
import app.resources.AppResourceIds
import app.text.TextRef

class PassengerSelectionViewModel(
    items: List<PassengerOption>,
    passengerDialogArguments: PassengerDialogArguments
) : BaseViewModel() {

    /**
     * Declared before mutableState because buildState reads it during initialization. Placed after
     * it, the field would still hold the default false at that point.
     */
    private val requiresName = passengerDialogArguments.constraints.requiresName

    private val mutableState = toLoggedStateFlow(
        items.buildState(passengerDialogArguments),
        viewModelScope,
        "PassengerSelection",
    )

    override val state: StateFlow<PassengerSelectionState>
        get() = mutableState

    /**
     * A null name yields an empty string, so the name fields are never prefilled with null.
     */
    private fun Passenger.Name?.getFirstNameOrEmpty(): String = this?.firstName ?: ""

    private fun Passenger.Name?.getLastNameOrEmpty(): String = this?.lastName ?: ""

    private fun List<PassengerOption>.buildState(
        passengerDialogArguments: PassengerDialogArguments
    ): PassengerSelectionState {
        val passengers = filterPassengerItems()
        val passengerName = passengerDialogArguments.passenger?.name
        val firstName = passengerName.getFirstNameOrEmpty()
        val lastName = passengerName.getLastNameOrEmpty()

        // Name input is offered only when names are required and at least one item allows name
        // input. It is prefilled from the existing passenger's name, or left empty.
        val nameInputFields = when {
            requiresName && any { it.allowsNameInput() } -> NameInputFields.Available(
                firstName = firstName,
                lastName = lastName
            )

            else -> NameInputFields.Unavailable
        }

        return PassengerSelectionState(
            title = passengerDialogArguments.titleFor(),
            cancelButtonText = TextRef.ofResource(AppResourceIds.cancelText),
            addButtonText = TextRef.ofResource(AppResourceIds.addText),
            optionItems = filterOptionItems(),
            passengerItems = passengers,
            nameInputFields = nameInputFields,
            currentPassenger = passengerDialogArguments.buildSelection(
                items = this,
                nameInputFields = nameInputFields
            ),
            selectedPassengerIndex = indexOfSelection(passengerDialogArguments, passengers),
            showArrows = filterIsInstance<PassengerOption.Passenger>().size > 1
        )
    }

    /**
     * The last name is written only into Available fields. Calling this while the fields are
     * Unavailable throws IllegalStateException, and setFilter does the same for the first name.
     */
    override fun setQuery(lastName: String) {
        val oldState = state.value
        mutableState.value = oldState.copy(
            nameInputFields = oldState.nameInputFields.takeIf { it is NameInputFields.Available }
                ?.let { it as NameInputFields.Available }
                ?.copy(lastName = lastName)
                ?: throw IllegalStateException("Wrong State")
        )
    }

    override fun setFilter(firstName: String) {
        val oldState = state.value
        mutableState.value = oldState.copy(
            nameInputFields = oldState.nameInputFields.takeIf { it is NameInputFields.Available }
                ?.let { it as NameInputFields.Available }
                ?.copy(firstName = firstName)
                ?: throw IllegalStateException("Wrong State")
        )
    }

    override fun getEvents(): Passenger {
        val lastState = state.value
        return Passenger(
            name = lastState.nameInputFields.toPassengerName(),
            type = lastState.currentPassenger.type,
            options = lastState.currentPassenger.options
        )
    }

    override fun dispatch(option: RideOption, value: Any) {
        val oldState = state.value
        val newOption = option.withValue(value)
        // Only the item whose option id matches is replaced. If no id matches, the list is
        // unchanged.
        val newOptions = oldState.optionItems
            .map { optionItem ->
                if (option.id == optionItem.option.id) optionItem.copy(option = newOption)
                else optionItem
            }

        // The selection is rebuilt with the old name fields, even when the update below changes
        // them.
        val newPassengerSelection =
            newOptions.buildSelectionFromOptions(
                oldState.currentPassenger,
                oldState.nameInputFields
            )

        mutableState.value = oldState.copy(
            optionItems = newOptions,
            nameInputFields = when {
                // Full verification is checked first. A fully verified option with requiresName
                // gives empty, editable names, and without requiresName it falls through to the
                // isSelected check. Any other selected option hides name input.
                newOption.isFullyVerified && requiresName -> NameInputFields.Available(
                    firstName = "",
                    lastName = ""
                )
                newOption.isSelected -> NameInputFields.Unavailable
                else -> oldState.nameInputFields
            },
            currentPassenger = newPassengerSelection
        )
    }

    override fun setSelectedId(id: String) {
        val oldState = state.value
        // Every item whose type id equals id becomes selected, and all others are cleared, so
        // duplicate ids would all be marked.
        val newPassengers = oldState.passengerItems.map { item ->
            item.copy(selected = item.type.id == id)
        }
        // Only the resulting passenger selection is stored; the passenger list stays as it is.
        mutableState.value = oldState.copy(
            currentPassenger = newPassengers.buildSelectionFromPassengers(
                oldState.optionItems,
                oldState.nameInputFields
            )
        )
    }

}
