/*
 * Ignores modelClass and always builds the view model through a PresenterComponent, wired with the
 * current session and the component from AppComponentProvider. The unchecked cast means a
 * mismatched T only fails later, where the result is used.
 */
package app.profile.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.AppComponentProvider
import app.bootstrap.SessionProvider

object MissingEmailViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PresenterComponent.builder()
            .sessionProvider(SessionProvider.provide())
            .appComponent(AppComponentProvider.createComponent())
            .build()
            .viewModel() as T
    }
}
