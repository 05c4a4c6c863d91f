/*
 * Creates the view model for managing a SelvaTec account, bound to the PaymentMethod given at
 * construction.
 */
package app.selvatec.factory

import payment.selvatec.account.PaymentMethod
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.AppConfig
import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent

class ManageSelvaTecAccountViewModelFactory(
    private val redirection: PaymentMethod
): ViewModelProvider.Factory {

    /**
     * The built component returns a second, assisted factory, and only its create call receives
     * the redirection. modelClass is not checked before the cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = ComponentBuilderProvider.builder()
            .appComponent(AppComponent.DEFAULT.bootstrapChecker)
            .appConfig(AppConfig.locale)
            .serviceRegistry(ServiceRegistry.registry)
            .timeComponent(TimeComponent.get())
            .build()
            .manageSelvaTecAccountViewModelFactory()
            .create(redirection)
        return viewModel as T
    }
}
