/*
 * Supplies the dialog's view model by building a ViewModelComponent from the app config instance
 * and a module wrapping the ConstraintChange.
 */
package passenger.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.AppConfig
import app.passenger2.ConstraintChange

class PassengerSelectionViewModelFactory2(
    private val passengerDialogArguments: ConstraintChange
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so a mismatched modelClass fails only at use.
        @Suppress("UNCHECKED_CAST")
        return ViewModelComponent.builder()
            .repository(AppConfig.instance)
            .module(PassengerSelectionViewModelFactory(passengerDialogArguments))
            .build()
            .viewModel as T
    }
}
