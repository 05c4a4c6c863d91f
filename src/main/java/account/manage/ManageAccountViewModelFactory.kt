/*
 * Builds the account view model by wiring a BootstrapRepository from app-wide singletons and
 * asking it for its view model. Each create call builds a new repository. modelClass is not
 * consulted, and the result is cast unchecked to T.
 */
package account.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.core2.ContextProvider
import app.data.DataComponent
import app.di3.AppGraph
import app.format.TimeComponent
import app.net.AppComponent
import app.shared.SharedComponent

class ManageAccountViewModelFactory : ViewModelProvider.Factory {

  /**
   * Type erasure means a mismatched cast fails only where the caller uses the result.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    BootstrapRepository
      .builder()
      .contextProvider(ContextProvider.instance)
      .sessionProvider(SessionProvider.instance())
      .appComponent(AppComponent.instance)
      .sharedComponent(SharedComponent.instance())
      .dataComponent(DataComponent.instance())
      .appGraph(AppGraph.instance)
      .timeComponent(TimeComponent.instance)
      .build()
      .viewModel() as T
}
