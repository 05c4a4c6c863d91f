/*
 * Creates the promo code view model through a generated Dagger component. The component is wired
 * with the app, service registry and time components, plus a module carrying the optional promo
 * code. Each create call builds a new component.
 */
package app.promos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.format.TimeComponent
import app.network3.ServiceRegistry
import app.payment6.AppComponent

class PromoCodeViewModelFactory(
    private val promoCode: String?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val builder = DaggerPromoCodeComponent.builder()
        val promoCodeComponent = builder
            .appComponent(AppComponent.get())
            .serviceRegistry(ServiceRegistry.get())
            .promoCodeModule(PromoCodeModule(promoCode))
            .timeComponent(
                TimeComponent.get(),
            )
            .build()

        // The cast is unchecked: this component's view model is returned whatever modelClass is
        // requested.
        return (promoCodeComponent.promoCodeViewModel() as T)
    }
}
