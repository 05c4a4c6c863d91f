/*
 * Creates the privacy view model by building a UserPrivacyComponent from four app-wide instances
 * on each create call and returning its view model.
 */
package app.service2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.core.di.MarketingFacade
import app.di3.AppGraph
import app.network3.ServiceRegistry

object PrivacyViewModelFactory: ViewModelProvider.Factory {
    /** The factory itself, under the name the privacy screen reads it by. */
    val instance: PrivacyViewModelFactory get() = this

    /**
     * modelClass is not consulted; the component's view model is returned cast to whatever type
     * the caller asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserPrivacyComponent.builder()
            .sessionProvider(SessionProvider.instance)
            .serviceRegistry(ServiceRegistry.instance)
            .marketingFacade(MarketingFacade.instance)
            .appGraph(AppGraph.instance)
            .build()
            .viewModel() as T
    }
}
