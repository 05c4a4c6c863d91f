/*
 * Hosts the fragment inside Compose. A PaymentViewModel from PaymentViewModelFactory is handed to
 * the fragment on each onUpdate, and system back logs DebitAddBackCtaTap before navigating back.
 */
package app.bootstrap2

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.DebitAddBackCtaTap
import navigation.Navigator
import navigation.localNavigator
import tracking.logEvent

@Composable
fun AddStripeSepaScreen(
    viewModel: ViewModel = viewModel(PaymentViewModel::class, factory = PaymentViewModelFactory()),
) {
    AndroidFragment<AddSepaFragment>(
        arguments = Bundle.EMPTY,
        onUpdate = { bindViewModel(viewModel, it) },
    )

    val navigator = localNavigator()
    BackHandler { navigateBack(navigator) }
}

private fun bindViewModel(
    viewModel: ViewModel,
    fragment: AddSepaFragment,
) {
    // A ViewModel of another type throws ClassCastException. The assignment triggers the
    // fragment's observer, which binds the menu and form.
    fragment.viewModel = viewModel as PaymentViewModel
}

private fun navigateBack(navigator: Navigator) {
    logEvent(DebitAddBackCtaTap)
    navigator.goBack()
}
