package app.ui.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.display.CancelArgs
import app.net.AppComponent
import app.payment.PaymentComponent

/**
 * Builds a ScreenComponent from the global session, payment and app components plus the cancel
 * arguments, and returns its view model whatever class is requested.
 */
class CancelRideViewModelFactory(private val cancelArgs: CancelArgs) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val screenComponent = ScreenComponent.builder()
            .sessionProvider(SessionProvider.get())
            .paymentComponent(PaymentComponent.get())
            .appComponent(AppComponent.get())
            .cancelArgsHolder(CancelArgsHolder(cancelArgs))
            .build()
        // Unchecked cast: asking for a class other than the component's view model does not fail
        // here, only where the result is used.
        return screenComponent.viewModel() as T
    }
}
