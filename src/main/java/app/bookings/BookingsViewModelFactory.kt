package app.bookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.factory.LocationProvider
import app.format.TimeComponent
import payment.AppComponent
import ride.RideHolder
import settings.SettingsComponent
import user.UserComponent

class BookingsViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; each call builds a new component from current singletons.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = OnboardingComponent.builder()
            .sessionProvider(SessionProvider.get())
            .appComponent(AppComponent.get())
            .locationProvider(LocationProvider.get())
            .rideHolder(RideHolder.get())
            .timeComponent(TimeComponent.get())
            .userComponent(UserComponent.get())
            .settingsComponent(SettingsComponent.get())
            .build()
            .bookingsViewModel()
        // Unchecked cast: a type mismatch surfaces only where the caller uses the result.
        return component as T
    }
}
