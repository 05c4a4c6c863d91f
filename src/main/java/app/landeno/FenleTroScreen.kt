/*
 * Connects the channel settings screen to its view model, navigation and analytics. The view
 * model's state is collected with lifecycle awareness and passed to a scaffold. Both the top bar
 * and the content send user actions through handleRideUpdateAction. Dismiss logs a back tap and
 * navigates up. A channel toggle logs an on or off event for that channel, then asks the view
 * model to toggle it.
 */
package app.landeno

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.FenleTroBackCtaTap
import analytics.events.FenleTroMailToggleOff
import analytics.events.FenleTroMailToggleOn
import analytics.events.FenleTroSmsToggleOff
import analytics.events.FenleTroSmsToggleOn
import app.compose.ScaffoldScreenContainer
import app.notification.data.NotificationFeature
import app.fenletro.FenleTroViewModelFactory
import app.core.StringIds
import app.ui.composables.TopAppBar
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.NavigatorProvider
import tracking.logEvent

@Composable
public fun FenleTroScreen(
  viewModel: ViewModel = viewModel<FenleTroViewModel>(
    factory = FenleTroViewModelFactory,
  ),
) {
  // The hosting context must implement NavigatorProvider, or this cast throws.
  val navigator: Navigator = (LocalContext.current as NavigatorProvider).navigator
  // Any ViewModel other than FenleTroViewModel passed in makes this cast throw.
  val state = (viewModel as FenleTroViewModel).state.collectAsStateWithLifecycle()
  ScaffoldScreenContainer(
    state = state,
    topBar = { screenState -> headerContent(navigator, viewModel, screenState) },
    content = { screenState, snackbarState ->
      snackbarContent(navigator, viewModel, screenState, snackbarState)
    },
  )
}

/**
 * The top bar's navigation icon and the content share this handler, so every path back logs the
 * same event before navigating up.
 */
private fun handleRideUpdateAction(
  action: FenleTroAction,
  navigator: Navigator,
  viewModel: FenleTroViewModel,
) {
  when (action) {
    FenleTroAction.Dismiss -> {
      logEvent(FenleTroBackCtaTap)
      navigator.navigateUp()
    }
    is FenleTroAction.ToggleChannel -> {
      // The event is taken from the channel carried in the action, so it reflects the values the
      // switch was drawn with when tapped.
      showConfirmationMessage(action.channel)
      viewModel.toggleChannel(action.channel)
    }
  }
}

@Composable
private fun snackbarContent(
  navigator: Navigator,
  viewModel: FenleTroViewModel,
  state: State<ChannelState>,
  snackbarHostState: SnackbarHostState,
) {
  // Errors come straight from the view model's flow. Switch taps and snackbar completion both come
  // back through onClick into handleRideUpdateAction.
  return FenleTroContent(
    state = state.value,
    snackbarHostState = snackbarHostState,
    onClick = { action -> handleRideUpdateAction(action, navigator, viewModel) },
    errors = viewModel.errors,
  )
}

@Composable
private fun headerContent(
  navigator: Navigator,
  viewModel: FenleTroViewModel,
  state: State<ChannelState>,
) {
  // The top bar's loading indicator reads the same isLoading flag that blocks switch taps in the
  // content.
  return TopAppBar(
    title = stringResource(StringIds.screenTitle),
    onClickNavigation = { handleRideUpdateAction(FenleTroAction.Dismiss, navigator, viewModel) },
    loading = state.value.isLoading,
  )
}

/**
 * Only SMS and EMAIL produce an event, so toggling any other channel type changes state without
 * analytics.
 */
private fun showConfirmationMessage(channel: ChannelState.Ready.ChannelType) {
  val type = channel.type
  // isChecked is the state before the tap, so a checked channel is being turned off. For example,
  // a checked SMS channel logs FenleTroSmsToggleOff. UNSUPPORTED returns without logging.
  val event = when {
    type == NotificationFeature.SMS && channel.isChecked -> FenleTroSmsToggleOff
    type == NotificationFeature.SMS && !channel.isChecked -> FenleTroSmsToggleOn
    type == NotificationFeature.EMAIL && channel.isChecked -> FenleTroMailToggleOff
    type == NotificationFeature.EMAIL && !channel.isChecked -> FenleTroMailToggleOn
    else -> return
  }
  logEvent(event)
}
