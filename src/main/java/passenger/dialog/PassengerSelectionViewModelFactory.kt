/*
 * Drops null entries from the option set, sorts the rest by ResultTypeMapper.kindOf, and passes
 * the sorted list with the stored arguments to a new PassengerSelectionViewModel.
 */
package passenger.dialog

import sylavo.PassengerDialogArguments
import sylavo.PassengerOption

class PassengerSelectionViewModelFactory(
    val passengerDialogArguments: PassengerDialogArguments
) {

    fun createViewModel(items: Set<PassengerOption?>): BaseViewModel =
        items
            .filterNotNull()
            .sortedWith { first, second ->
                compareValues(
                    ResultTypeMapper.kindOf(first),
                    ResultTypeMapper.kindOf(second)
                )
            }
            .let { passengerItems ->
                PassengerSelectionViewModel(passengerItems, passengerDialogArguments)
            }

}
