/*
 * Embeds SolroLioFragment in Compose and gives it a shared SolroLioViewModelHolder. Two public
 * entry points build that holder through StartDataViewModelFactory: one from the ride-request
 * fields of a destination, the other from a ride id and solution id for booking. Both then
 * delegate to the private screen. That screen passes the holder to the fragment and intercepts
 * back presses while map dimming is shown.
 */
package app.solrolio

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.StartData
import app.core.StartDataViewModelFactory
import app.destination.CreateRideRequest
import app.destination.Destination
import app.di.factories.SolroLioViewModelHolder

@Composable
private fun SolroLioScreen(viewModelHolder: SolroLioViewModelHolder) {
    AndroidFragment<SolroLioFragment>(arguments = Bundle.EMPTY) {
        // The holder reaches the fragment through this update callback, since the fragment's
        // arguments are empty.
        it.viewModelHolder = viewModelHolder
    }

    val showMapDimmingState = viewModelHolder.buttonsViewModel.showMapDimming.observeAsState(false)
    // The state starts as false before the LiveData emits, so the system back action applies until
    // dimming turns on. While dimming is on, back goes to the navigation view model instead.
    BackHandler(enabled = showMapDimmingState.value, onBack = { viewModelHolder.navigationViewModel.onBackClick() })
}

/**
 * Any destination that is not a CreateRideRequest yields a StartData with all four fields null.
 * viewModel() returns an existing holder from the owner's store if there is one, so the factory's
 * StartData only takes effect on first creation.
 */
@Composable
fun SolroLioScreen(destination: Destination, viewModelHolder: ViewModel = viewModel(
    SolroLioViewModelHolder::class,
    factory = StartDataViewModelFactory(
        StartData(
            productId = (destination as? CreateRideRequest)?.productId,
            origin = (destination as? CreateRideRequest)?.origin,
            destination = (destination as? CreateRideRequest)?.destination,
            bookingTime = (destination as? CreateRideRequest)?.departure,
        )
    ))
) {
    // The cast holds for the default value; a caller-supplied ViewModel of another type throws
    // ClassCastException.
    SolroLioScreen(viewModelHolder as SolroLioViewModelHolder)
}

@Composable
fun SolroLioScreenInBooking(rideId: String, solutionId: String, viewModelHolder: ViewModel = viewModel(
    SolroLioViewModelHolder::class,
    factory = StartDataViewModelFactory(
        StartData(
            rideId = rideId,
            solutionId = solutionId,
        )
    ))
) {
    // Only rideId and solutionId are set here, unlike the destination-based entry point.
    SolroLioScreen(viewModelHolder as SolroLioViewModelHolder)
}
