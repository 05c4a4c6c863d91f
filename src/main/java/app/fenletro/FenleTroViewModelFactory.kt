/*
 * Supplies ViewModels by building a FenleTroComponent from the service registry, the user auth
 * repository and the app component, then taking its viewModel.
 */
package app.fenletro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.ServiceRegistry
import app.user.AppComponentProvider
import auth.UserAuthRepositoryProvider

object FenleTroViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not read: each call builds a new component and returns its viewModel cast
        // to T.
        val viewModel = FenleTroComponent.builder()
            .serviceRegistry(ServiceRegistry.registry())
            .userAuth(UserAuthRepositoryProvider.get())
            .appComponent(AppComponentProvider.createComponent())
            .build()
            .viewModel()

        return viewModel as T
    }
}
