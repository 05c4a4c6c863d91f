/*
 * Hosts ReferralsFragment inside Compose, hands it the screen's view model, and handles system
 * back by logging an event and navigating back.
 */
package referrals

import analytics.events.ReferralsBackCtaTap
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.currentNavigator
import tracking.logEvent

@Composable
fun ReferralsScreen(
    appName: String,
    vm: ViewModel =
        viewModel<ReferralsViewModel>(factory = ReferralsViewModelFactory(appName)),
) {
    // The update callback injects the view model, and the cast throws if vm is not a
    // ReferralsViewModel.
    AndroidFragment<ReferralsFragment>(
        Modifier,
        rememberFragmentState(),
        Bundle.EMPTY,
        { fragment ->
            fragment.setViewModel(vm as ReferralsViewModel)
        },
    )

    val navigator = currentNavigator()
    // While composed, this intercepts back presses, logs the tap event first, then pops via the
    // navigator captured at composition.
    BackHandler {
        logEvent(ReferralsBackCtaTap)
        navigator.navigateBack()
    }
}
