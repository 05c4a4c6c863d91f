/*
 * Builds the edit-name view model from a new ViewModelComponent on a new app component each call,
 * ignoring modelClass and casting the result to T unchecked.
 */
package app.editname

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.AppComponentProvider

internal object EditNameViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ViewModelComponent.builder()
            .appComponent(AppComponentProvider.createComponent())
            .build()
            .editNameViewModel()
            .let { it as T }
    }
}
