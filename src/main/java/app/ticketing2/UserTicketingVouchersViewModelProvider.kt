/*
 * Builds the view model by assembling a TicketComponent from four process-wide singletons and
 * asking that component for its view model. Each create call builds a new component.
 */
package app.ticketing2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.format.TimeComponent
import app.net.AppComponent
import app.voucher.sync.VoucherSyncProvider

/** Creates the tickets screen's view model from the application's components. */
object UserTicketingVouchersViewModelProvider {
    val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // create ignores modelClass, and the cast to T is unchecked, so asking for another class
        // fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TicketComponent.builder()
                .appComponent(AppComponent.get())
                .paymentComponent(app.payment6.AppComponent.get())
                .voucherSyncProvider(VoucherSyncProvider.instance)
                .timeComponent(TimeComponent.get())
                .build()
                .viewModel() as T
    }
}
