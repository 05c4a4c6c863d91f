package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap3.BootstrapModule
import app.display.RatingArgs
import app.net.AppComponent
import app.ride2.RideRepositoryProvider

/**
 * Builds a new RatingComponent per create() for the ride the args name. modelClass is not
 * consulted; the view model is cast to T unchecked.
 */
class RatingViewModelFactory(private val args: RatingArgs) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RatingComponent.newBuilder()
            .setViewModel(ReviewArgs(args))
            .setAnalytics(AppComponent.get())
            .setRatingsRepository(BootstrapModule.instance)
            .setSettings(RideRepositoryProvider.instance)
            .build()
            .provideViewModel() as T
}
