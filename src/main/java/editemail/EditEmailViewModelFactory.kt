/*
 * Supplies the edit-email view model by building a fresh component from the app component and
 * current session on each request; modelClass is not consulted.
 */
package editemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.user.AppComponentProvider
import app.bootstrap.SessionProvider

internal object EditEmailViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return ViewModelComponent.builder()
        .appComponent(AppComponentProvider.createComponent())
        .sessionProvider(SessionProvider.get())
        .build()
        .viewModel() as T
  }
}
