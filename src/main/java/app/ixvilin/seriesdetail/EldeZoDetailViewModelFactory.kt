/*
 * Builds the view model for one EldeZo id. It hands a component builder that id plus the current
 * instance from each provider, then takes the view model from the built component.
 */
package app.ixvilin.seriesdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.format.TimeComponent
import app.bootstrap.SessionProvider
import app.factory.LocationProvider
import app.eldezo.EldeZoServiceProvider
import auth.UserAuthRepositoryProvider
import ride.RideHolder

class EldeZoDetailViewModelFactory(private val eldeZoId: String):ViewModelProvider.Factory {
    /**
     * The requested modelClass is not consulted. Whatever viewModel() returns is cast to T, so
     * this factory should only be asked for that component's view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ComponentFactory.newBuilder()
                .session(SessionProvider.get())
                .eldeZoService(EldeZoServiceProvider.get())
                .eldeZoArgs(EldeZoArgs(eldeZoId))
                .rideHolder(RideHolder.get())
                .userAuthRepository(UserAuthRepositoryProvider.get())
                .timeComponent(TimeComponent.get())
                .location(LocationProvider.get())
                .build()
                .viewModel() as T
    }
}
