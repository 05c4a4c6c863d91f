/*
 * Builds the legal view model for ViewModelProvider from a component wired with the shared session
 * provider, cast to the requested class.
 */
package legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider

data object LegalViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LegalComponent.builder().sessionProvider(SessionProvider.instance()).build().viewModel() as T
    }
}
