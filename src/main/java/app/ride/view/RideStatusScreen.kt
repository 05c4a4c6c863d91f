package app.ride.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.destination.RideStatusDestination

/**
 * Status of one ride: hosts RideStatusFragment, which reads "rideId" from its arguments.
 * clickedRide is passed along as "clickedRide".
 */
@Composable
fun RideStatusScreen(destination: RideStatusDestination) {
    val arguments = remember(destination) {
        bundleOf("rideId" to destination.rideId, "clickedRide" to destination.clickedRide)
    }
    AndroidFragment<RideStatusFragment>(
        Modifier,
        rememberFragmentState(),
        arguments,
        {},
    )
}
