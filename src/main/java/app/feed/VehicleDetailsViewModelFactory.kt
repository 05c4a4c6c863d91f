/*
 * Builds a view model through a feed component configured with the default repository provider,
 * ride-scoped args and the app component.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.repository.DataRepositoryProvider
import app.net.FeatureBridge

class VehicleDetailsViewModelFactory(private val rideId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        // modelClass is ignored; the unchecked cast returns the component's view model for any
        // requested class.
        return GenFeedComponent.builder()
            .repositoryProvider(DataRepositoryProvider.DEFAULT.get())
            .args(
                VehicleDetailsArgs(rideId = rideId)
            )
            .appComponent(FeatureBridge.appComponent)
            .build()
            .viewModel() as T
    }
}
