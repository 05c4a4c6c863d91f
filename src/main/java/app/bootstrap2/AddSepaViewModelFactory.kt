package app.bootstrap2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent2

/**
 * Provides the add-SEPA view model from the feature's dependency component.
 */
internal class AddSepaViewModelFactory : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns the component's featureModule, cast to the requested
     * type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AppComponent2.factory.featureModule as T
    }
}
