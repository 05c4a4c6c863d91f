/*
 * Gives the lifecycle library its view model by building a component from the global provider and
 * service registry, so both must be set before create runs.
 */
package app.outdated

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.ServiceRegistry

data object AppVersionOutdatedViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T =
        ScreenComponents
            .newBuilder()
            .appUpdateProvider(AppUpdateProvider.instance)
            .serviceRegistry(ServiceRegistry.instance)
            .build()
            .viewModel() as T
}
