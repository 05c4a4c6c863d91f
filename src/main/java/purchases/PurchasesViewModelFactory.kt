/*
 * Supplies the purchases view model by building a PurchasesComponent from the app, time, payment
 * and purchase-change components.
 */
package purchases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.AppComponent
import purchases2.PurchaseChangeProvider
import app.format.TimeComponent
import payment.PaymentComponent

/**
 * Creates [PurchasesViewModel] instances backed by [PurchasesComponent].
 */
object PurchasesViewModelFactory : ViewModelProvider.Factory {

    /**
     * A new component is built on every call, and modelClass is not consulted.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = PurchasesComponent.builder()
            .appComponent(AppComponent.get())
            .timeComponent(TimeComponent.get())
            .paymentComponent(PaymentComponent.get())
            .purchaseChangeProvider(PurchaseChangeProvider.get())
            .build()

        // The cast is unchecked, so requesting another class fails only later where the result is
        // used.
        @Suppress("UNCHECKED_CAST")
        return component.viewModel as T
    }
}
