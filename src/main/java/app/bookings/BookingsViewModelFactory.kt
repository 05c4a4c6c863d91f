/*
 * Builds the bookings ViewModel by assembling an OnboardingComponent from the objects returned by
 * the get() calls on each provider, then handing back that component's viewModel.
 */
package app.bookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.factory.LocationProvider
import app.format.TimeComponent
import app.net.AppComponent
import app.payment6.PaymentComponent
import app.productselection.ProductSelectionComponent
import ride.RideHolder

class BookingsViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read: each call builds a new component and returns its viewModel,
     * whatever class was requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = OnboardingComponent.builder()
            .setAppComponent(SessionProvider.get())
            .setViewModelModule(PaymentComponent.get())
            .setSettingsModule(LocationProvider.get())
            .setStorageModule(RideHolder.get())
            .setAnalyticsModule(TimeComponent.get())
            .setNetworkModule(AppComponent.get())
            .setNavigationModule(ProductSelectionComponent.get())
            .build()
            .viewModel
        // T is erased, so this cast is unchecked here and a mismatched type only fails where the
        // caller uses the result.
        return component as T
    }
}
