package tipping

import app.balance.PaymentMethod
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the tipping dialog reads from and tells its view model.
 */
interface TippingActions {
    val screenState: StateFlow<TipScreenState>
    val paymentResults: Flow<TextRef>
    val completionEvents: Flow<Unit>

    fun confirmPayment(paymentMethod: PaymentMethod, rideId: String)
    fun dismissLoading()
    fun selectTab(which: TipButtonType)
    fun onAmountEntered(input: String)

    /** The names the dialog reads them by. */
    val snackbarRequests: Flow<TextRef> get() = paymentResults
    val paymentCompleted: Flow<Unit> get() = completionEvents

    /** Focusing the custom field shows the entered amount again. */
    fun onCustomInputFocused() = dismissLoading()
}

typealias DefaultTippingViewModel = TippingViewModel
