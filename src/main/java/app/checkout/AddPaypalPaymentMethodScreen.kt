/*
 * Shows a PaypalMethodFragment inside Compose and gives it the view model. By default the view
 * model comes from PaypalViewModelFactory, which is keyed to the current saved-state owner. The
 * cast in the fragment update fails for any other ViewModel type.
 */
package app.checkout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun AddPaypalPaymentMethodScreen(
    viewModel: ViewModel = viewModel(
        AddPaypalViewModel::class,
        factory = PaypalViewModelFactory(LocalSavedStateRegistryOwner.current)
    ),
) {
    AndroidFragment<PaypalMethodFragment> { paypalMethodFragment ->
        paypalMethodFragment.viewModel = viewModel as AddPaypalViewModel
    }
}
