/*
 * Creates the navigation drawer's ViewModel by building a Dagger component from app-wide
 * providers, each obtained through its get(). The component's viewModel() is then returned. Each
 * create call builds a new component.
 */
package navigation.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.DataComponent
import app.environment.EnvironmentProvider
import app.feature.FeatureComponent
import app.di3.AppGraph
import app.core.di.MarketingFacade
import app.net.NetworkComponent
import app.payment6.AppComponent
import app.network3.ServiceRegistry
import app.bootstrap.SessionProvider
import app.format.TimeComponent

object NavigationDrawerViewModelFactory : ViewModelProvider.Factory {
  /**
   * Callers must request the drawer's own ViewModel class: modelClass is not consulted and the
   * result is cast to T without a check.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return DaggerNavigationDrawerComponent.builder()
      .sessionProvider(SessionProvider.get())
      .environmentProvider(EnvironmentProvider.get())
      .timeComponent(TimeComponent.get())
      .dataComponent(DataComponent.get())
      .appGraph(AppGraph.get())
      .marketingFacade(MarketingFacade.get())
      .appComponent(AppComponent.get())
      .serviceRegistry(ServiceRegistry.get())
      .networkComponent(NetworkComponent.get())
      .featureComponent(FeatureComponent.get())
      .build()
      .viewModel() as T
  }
}
