/*
 * Shows the edit-name screen by hosting an AndroidFragment whose EditNameHostViewModel is handed
 * the screen's view model. It also takes over system back to log EditNameBackCtaTap and pop the
 * current navigator.
 */
package app.editname

import analytics.events.EditNameBackCtaTap
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.Navigator
import navigation.currentNavigator
import tracking.logEvent

@Composable
fun EditNameScreen(
    viewModel: ViewModel = viewModel(EditNameViewModel::class, factory = EditNameViewModelFactory),
) {
    AndroidFragment<EditNameHostViewModel> {
        attachViewModel(viewModel, it)
    }
    val navigator = currentNavigator()
    BackHandler { navigateBack(navigator) }
}

private fun attachViewModel(viewModel: ViewModel, hostViewModel: EditNameHostViewModel) {
    // The default argument comes from EditNameViewModelFactory, so it is an EditNameViewModel; any
    // other ViewModel passed in makes this cast throw ClassCastException.
    hostViewModel.setViewModel(viewModel as EditNameViewModel)
}

private fun navigateBack(navigator: Navigator) {
    logEvent(EditNameBackCtaTap)
    navigator.pop()
}
