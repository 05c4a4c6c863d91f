/*
 * Hosts the fragment inside Compose and hands it the view model built by the factory. System back
 * presses go to the navigator.
 */
package feature.failedpayment.primer

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.currentNavigator

@Composable
internal fun FailedPaymentPrimingScreen(
    viewModel: ViewModel = viewModel(
        FailedPaymentPrimingViewModel::class.java,
        factory = FailedPaymentPrimingViewModelFactory
    )
) {
    AndroidFragment<FailedPaymentPrimingFragment> {
        // Throws ClassCastException if a caller passes a view model of another type.
        it.viewModel = viewModel as FailedPaymentPrimingViewModel
    }
    val navigator = currentNavigator()
    BackHandler { navigator.popBackStack() }
}
