/*
 * Builds the inbox view model for the lifecycle library by assembling a PreferencesComponent from
 * shared preferences, the marketing facade and the time component, then taking its viewModel.
 */
package app.inbox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.di.MarketingFacade
import app.format.TimeComponent
import app.prefs.PreferencesHolder

/** Creates an instance of [MessagesViewModel]. */
internal object MessagesViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // cast throws if the built view model is not an instance of the requested modelClass.
        return modelClass.cast(
            PreferencesComponent.builder()
                .preferences(PreferencesHolder.Shared.get())
                .marketingFacade(MarketingFacade.instance)
                .timeComponent(TimeComponent.get())
                .build()
                .viewModel
        )!!
    }
}
