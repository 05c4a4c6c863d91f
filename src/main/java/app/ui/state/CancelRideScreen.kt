/*
 * Hosts CancelRideFragment in Compose, passing cancelArgs as its argument and, in the update
 * callback, assigning the view model built by CancelRideViewModelFactory.
 */
package app.ui.state

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.Cancel

@Composable
fun CancelRideScreen(
    destination: Cancel,
    viewModel: ViewModel = viewModel(
        CancelRideViewModel::class.java,
        factory = CancelRideViewModelFactory(destination.cancelArgs),
    ),
) {
    val arguments = bundleOf(
        "cancelArgs" to destination.cancelArgs
    )
    // The cast throws if a caller passes a ViewModel that is not CancelRideViewModel.
    AndroidFragment<CancelRideFragment>(
        arguments = arguments,
    ) { fragment ->
        fragment.viewModel = viewModel as CancelRideViewModel
    }
}
