/*
 * Creates the view model from a component graph built with the app, payment and time components.
 * Because modelClass is ignored, every requested class receives that graph's view model through an
 * unchecked cast.
 */
package app.tracking2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.AppComponent
import app.format.TimeComponent

object ViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    ComponentFactory
      .createBuilder()
      .appComponent(AppComponent.get())
      .paymentComponent(app.payment6.NetworkComponent.get())
      .timeComponent(TimeComponent.get())
      .build()
      .viewModel() as T
}
