package app.ui.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the payments overview's view model through the installed [PaymentsComponent].
 */
object PaymentMethodsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PaymentsComponent.instance.paymentMethodsViewModel() as T
}

/**
 * Hands out the payments overview's view model, built from the payment actions it uses.
 */
interface PaymentsComponent {
    fun paymentMethodsViewModel(): PaymentMethodsViewModel

    companion object {
        // Must be assigned (app.ApplicationGraph) before the payments screen is first shown.
        lateinit var instance: PaymentsComponent
    }
}
