/*
 * Builds a new Dagger component on LocationComponent for each request and casts its view model to
 * T, whatever modelClass is.
 */
package brarevex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.location.LocationComponent

object ViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    DaggerLocationPermissionComponent.builder()
      .locationComponent(LocationComponent.get())
      .build()
      .viewModel() as T
}
