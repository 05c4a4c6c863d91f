/*
 * Shows PinCodeFragment inside Compose. The destination's phone number and usage go both into the
 * fragment arguments and into the view model factory, and the view model is then assigned to the
 * fragment.
 */
package app.pincode

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.destination.Destination

@Composable
fun PinCodeScreen(
    destination: Destination.Registration.PinCode,
    viewModel: ViewModel = viewModel<BasePinCodeViewModel>(factory = PinCodeViewModelFactory(destination.phoneNumber, destination.usage)),
) {
    // These keys must match the ones read by PinCodeFragment's lazy properties.
    val arguments = bundleOf(
        "ARG_PHONE_NUMBER" to destination.phoneNumber,
        "ARG_USAGE" to destination.usage
    )
    AndroidFragment<PinCodeFragment>(
        modifier = Modifier,
        arguments = arguments,
    ) {
        // This assignment triggers the fragment's entire setup; the cast throws if the supplied
        // ViewModel is not a PinCodeViewModel.
        it.viewModel = viewModel as PinCodeViewModel
    }
}
