package app.ticketing2

import androidx.lifecycle.ViewModel
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import items.CallableTextItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * AndroidX ViewModel contract for the tickets screen. Subclasses supply the state holders and the
 * action handlers.
 */
abstract class TicketViewModel : ViewModel() {
    abstract val scope: StateFlow<MyTicketsState>

    /** Asks the screen to load the tickets again. */
    abstract val ticketsState: Flow<Unit>

    /** The payment methods offered for a renewal. */
    abstract val vouchersState: Flow<List<CallableTextItem>>

    /** A voucher's details to show in the mobile ticket view. */
    abstract val paymentState: Flow<UserTicketingVoucher.DisplayDetails.MobileDetails>

    abstract val statusState: StateFlow<TextRef?>

    abstract fun cancelVoucher(voucherId: String)

    abstract fun loadPaymentMethods(voucherId: String)

    abstract fun onDismissed()

    abstract fun onRefreshed()

    abstract fun onRetry()

    abstract fun onVoucherUpdated(voucher: UserTicketingVoucher)
}
