/*
 * Builds the priming view model from a screen component assembled from the session, the default
 * app component and the ride component.
 */
package feature.failedpayment.primer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment6.AppComponent
import app.screen.createRideComponent
import app.bootstrap.SessionProvider

internal object FailedPaymentPrimingViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; the component's screen is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val viewModel = ScreenComponent.builder()
            .appComponent(SessionProvider.get())
            .dataModule(AppComponent.DEFAULT.get())
            .presenterModule(createRideComponent())
            .build()
            .screen as T
        return viewModel
    }
}
