/*
 * Creates the help view model by building a HelpComponent from the session, service registry and
 * products providers, then returning the component's view model.
 */
package help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.network3.ServiceRegistry
import app.products.ProductsProvider

internal data object BaseHelpViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        val component = HelpComponent
            .builder()
            .sessionProvider(SessionProvider.get())
            .serviceRegistry(ServiceRegistry.registry.get())
            .productsProvider(ProductsProvider.instance.get())
            .build()
        // The cast is unchecked, so any requested class receives this view model.
        return component.viewModel() as T
    }
}
