/*
 * Assembles a RouteComponent from the contract instance, a new user component, the registry's
 * service component and a service client, and returns that component's view model.
 */
package app.selvatec.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.createServiceClient
import app.network3.ServiceRegistry
import app.user.AppComponentProvider

/**
 * Factory for [ContactSelvaTecViewModel].
 *
 * No references are cached; each call builds a brand-new [RouteComponent].
 */
data object ContactSelvaTecSupportViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted; the erased cast to T is not checked here.
        @Suppress("UNCHECKED_CAST")
        return RouteComponent
            .builder()
            .supportSelvaTecContract(SupportSelvaTecContract.instance)
            .userComponent(AppComponentProvider.createComponent())
            .serviceComponent(ServiceRegistry.registry.component())
            .serviceClient(createServiceClient())
            .build()
            .viewModel() as T
    }
}
