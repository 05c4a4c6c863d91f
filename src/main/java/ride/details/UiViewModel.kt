package ride.details

import androidx.lifecycle.ViewModel
import app.balance.PaymentMethod
import app.pricing.FareBreakdown
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ride.payment.PaymentMethodData

/**
 * Kotlin copy of UiViewModel.java: RideDetailsViewModel overrides the flows as properties, which
 * the Java form can't declare. refresh asks for the payment method selection, clearState for the
 * fare breakdown, handleEvent sets the chosen payment method.
 */
abstract class UiViewModel : ViewModel() {
    abstract val state: StateFlow<RideDetailsState>
    abstract val dataFlow: Flow<TextRef>
    abstract val fareBreakdownFlow: Flow<FareBreakdown?>
    abstract val paymentMethodFlow: Flow<PaymentMethodData?>

    abstract fun refresh()
    abstract fun handleEvent(paymentMethod: PaymentMethod)
    abstract fun clearState()

    /** The names the ride details screen calls them by. */
    fun showFareDetails() = clearState()

    fun changePaymentMethod() = refresh()

    fun updatePaymentMethod(paymentMethod: PaymentMethod) = handleEvent(paymentMethod)
}
