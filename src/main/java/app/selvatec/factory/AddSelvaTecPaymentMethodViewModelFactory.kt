/*
 * Creates the view model for adding a SelvaTec payment method from a component assembled with the
 * locale, bootstrap checker, service registry and time component.
 */
package app.selvatec.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.AppConfig
import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent

class AddSelvaTecPaymentMethodViewModelFactory: ViewModelProvider.Factory{

    /**
     * modelClass is never read, so this factory returns the same view model type whatever class is
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val impl = ComponentBuilderProvider.builder()
            .appConfig(AppConfig.locale)
            .appComponent(AppComponent.DEFAULT.bootstrapChecker)
            .serviceRegistry(ServiceRegistry.registry)
            .timeComponent(TimeComponent.get())
            .build()
            .addSelvaTecPaymentMethodViewModel()
        return impl as T
    }
}
