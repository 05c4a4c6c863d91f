/*
 * Creates the view model by building a FragmentComponent from the app's default bootstrap checker
 * and the wrapped SavedStateHandle. The result is cast to the requested class, and the cast throws
 * if it does not match. No default arguments are passed.
 */
package app.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistryOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import app.payment6.AppComponent

class PaypalViewModelFactory(
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ) = modelClass.cast(
        FragmentComponent
            .builder()
            .bootstrapChecker(AppComponent.DEFAULT.getBootstrapChecker())
            .savedStateWrapper(SavedStateWrapper(handle))
            .build()
            .addPaypalViewModel()
    )!!

}
