/*
 * Hosts the edit-email fragment inside Compose, hands it the view model, and intercepts system
 * back to log a tap event before navigating up.
 */
package editemail

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import navigation.currentNavigator
import tracking.logEvent
import analytics.events.MenuAccountEditMailBackCtaTap

@Composable
fun EditEmailScreen(
        viewModel: ViewModel = viewModel(EditEmailViewModel::class, factory = EditEmailViewModelFactory),
) {
  // The cast requires the passed view model to be an EditEmailViewModel; any other type throws
  // here.
  AndroidFragment<EditEmailFragment> { fragment ->
    fragment.viewModel = viewModel as EditEmailViewModel
  }
  val navigator = currentNavigator()
  BackHandler {
    logEvent(MenuAccountEditMailBackCtaTap)
    navigator.navigateUp()
  }
}
