package app.ride.view

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.RideStatusDestination
import app.model.RideMode

/**
 * Status of one ride: hosts RideStatusFragment, which reads "rideId" from its arguments.
 * clickedRide is passed along as "clickedRide".
 */
@Composable
fun RideStatusScreen(
    destination: RideStatusDestination,
    viewModel: RideStatusViewModel = viewModel(
        RideStatusViewModel::class.java,
        factory = RideStatusViewModelFactory(destination.rideId, RideMode.Active, LocalContext.current.resources),
    ),
) {
    val arguments = remember(destination) {
        bundleOf("rideId" to destination.rideId, "clickedRide" to destination.clickedRide)
    }
    // The phone's Back leaves a status that the app sent, the top of the navigation, as the screen's Back does.
    BackHandler(!destination.clickedRide) { viewModel.onBackClicked() }
    AndroidFragment<RideStatusFragment>(
        Modifier,
        rememberFragmentState(),
        arguments,
        { fragment -> fragment.viewModel = viewModel },
    )
}
