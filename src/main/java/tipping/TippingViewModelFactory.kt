/*
 * Builds the tipping view model through a Dagger component made from the app-wide component and
 * modules.
 */
package tipping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap3.BootstrapModule
import app.payment6.AppComponent
import app.schedulers.SchedulersModule

object TippingViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new component is built on each create call.
        val tippingComponent = DaggerTippingComponent.builder()
            .appComponent(AppComponent.get())
            .bootstrapModule(BootstrapModule.get())
            .schedulersModule(SchedulersModule.get())
            .build()

        // modelClass is ignored. If T is anything other than the component's view model type, a
        // ClassCastException surfaces at the caller.
        @Suppress("UNCHECKED_CAST")
        return tippingComponent.viewModel() as T
    }
}
