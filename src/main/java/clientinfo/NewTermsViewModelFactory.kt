/*
 * Creates the new-terms view model from a fresh Dagger component built with the global service
 * registry, the app graph and a newly created app component.
 */
package clientinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di3.AppGraph as Holder
import app.user.AppComponentProvider.createComponent
import app.network3.ServiceRegistry as Registry

public object NewTermsViewModelFactory : ViewModelProvider.Factory {
    override
    fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DaggerNewTermsComponent.builder()
            .registry(Registry.get())
            .secondaryFlow(Holder.get())
            .appComponent(createComponent())
            .build()
            .viewModel() as T
    }
}
