/*
 * Shows the bookings fragment inside Compose and takes over the back gesture for it. The screen
 * gets a ViewModel through BookingsViewModelFactory and hands it to the fragment once the fragment
 * exists. On back, it logs a tap event and then asks the current navigator to go back.
 */
package app.bookings

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.IxviLinBackCtaTap
import navigation.Navigator
import navigation.currentNavigator
import tracking.logEvent

@Composable
fun BookingsScreen(viewModel: ViewModel =
    viewModel(BookingsScreenViewModel::class,
        factory = BookingsViewModelFactory()
    )
) {
    AndroidFragment(
        BookingsFragment::class.java,
        modifier = Modifier,
        fragmentState = rememberFragmentState(),
        arguments = Bundle.EMPTY
    ) {
        attachViewModel(viewModel, it) }

    val navigator = currentNavigator()

    BackHandler {
        navigateBack(navigator)
    }
}

private fun attachViewModel(viewModel: ViewModel,
                            fragment: BookingsFragment){
    // The cast throws ClassCastException if the supplied ViewModel is not a BookingsViewModel, so
    // a caller passing its own viewModel argument must pass that type.
    fragment.viewModel = viewModel as BookingsViewModel
}

private fun navigateBack(navigator: Navigator){
    logEvent(IxviLinBackCtaTap)
    navigator.goBack()
}
