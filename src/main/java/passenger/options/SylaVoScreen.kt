/*
 * Hosts SylaVoFragment inside Compose for a booking request. The request is converted to a
 * RideRequest and passed to the fragment as its "info" argument. The screen's view model is handed
 * to the fragment through onUpdate. Back presses are intercepted, logged by ride kind, then
 * forwarded to the view model.
 */
package passenger.options

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.PassengerBackCtaTap
import analytics.events.RideAdditionalPsgOverviewBack
import app.destination.SylaVoDestination
import app.display.BookingRequest
import tracking.logEvent

@Composable
fun SylaVoScreen(
    destination: SylaVoDestination,
    viewModel: ViewModel = viewModel<ScreenViewModel>(
        factory = SylaVoViewModelFactory(
            information = destination.bookingRequest.toSylaVoInfo(),
        ),
    ),
) {
    // The parameter is typed as plain ViewModel, so this cast makes the ScreenViewModel members
    // usable; any other ViewModel passed in throws ClassCastException here.
    viewModel as ScreenViewModel
    val information = destination.bookingRequest.toSylaVoInfo()
    AndroidFragment<SylaVoFragment>(
        arguments = bundleOf("info" to information),
        onUpdate = { viewModel.bindViewModel(it) },
    )
    BackHandler(onBack = { viewModel.onInfoTapped(information) })
}

private fun ScreenViewModel.bindViewModel(fragment: SylaVoFragment) {
    fragment.setViewModel(this)
}

/**
 * An ExistingRide, which comes from BookingRequest.Update, logs the overview-back event; a NewRide
 * logs the generic passenger back event.
 */
private fun ScreenViewModel.onInfoTapped(information: RideRequest) = run {
    when (information) {
        is RideRequest.ExistingRide -> logEvent(RideAdditionalPsgOverviewBack)
        else -> logEvent(PassengerBackCtaTap)
    }
    this.onBackPressed()
}

private fun BookingRequest.toSylaVoInfo() = when (this) {
    is BookingRequest.New -> RideRequest.NewRide(
        initialPassengers = this.passengers,
        constraints = this.constraints,
        origin = this.origin,
        destination = this.destination,
        bookingTime = this.bookingTime,
        productId = this.productId,
        requiresFixedStation = this.requiresFixedStation,
    )

    is BookingRequest.Update -> RideRequest.ExistingRide(
        passengers = this.passengers,
        constraints = this.constraints,
        rideId = this.rideId,
    )
}
