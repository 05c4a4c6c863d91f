/*
 * Hosts PhoneNumberFragment inside Compose and hands it a view model, created by default through
 * PhoneNumberViewModelFactory.
 */
package feature.approval

import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun PhoneNumberScreen(
    viewModel: ViewModel = viewModel(
        PhoneVerifyViewModel::class.java,
        factory = PhoneNumberViewModelFactory,
    ),
) {
    AndroidFragment<PhoneNumberFragment> {
        // This cast throws ClassCastException if a caller passes a ViewModel of any other type.
        it.viewModel = viewModel as PhoneVerifyViewModel
    }
}
