/*
 * Shows the stations screen by building a view model from the destination, collecting its state
 * with lifecycle awareness, and handing that state to a scaffold. The top bar's elevation follows
 * the current view state, and its back action goes to the navigator held by the context. User
 * actions from the content are routed back to the view model through onAction.
 */
package app.schedule

import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ScaffoldScreenContainer
import app.destination.Stations
import app.navigator.NavigatorProvider
import app.ride.stations.ui.stationsContent
import app.ui.composables.TopAppBar

/**
 * The factory only runs when no view model exists yet for the current owner, so later calls with a
 * different destination reuse the first instance.
 */
@Composable
fun StationsScreen(
  destination: Stations,
  viewModel: ViewModel? = viewModel<StationsViewModel>(
    factory = StationsViewModelFactory(
      // The description is only kept when the destination asks for it
      destination.station.copy(
        description = if (destination.showPTSchedules) destination.station.description else null,
      ),
      destination.rideId,
    ),
  ),
) {
  val context = LocalContext.current
  // Narrows the parameter for the rest of the function, and fails here if any other view model
  // type is passed.
  viewModel as StationsViewModel
  val state = viewModel.state.collectAsStateWithLifecycle()

  // The single view keeps the default app bar elevation, while the tabbed view sets it to 0.dp.
  // Back navigation requires the hosting context to implement NavigatorProvider.
  ScaffoldScreenContainer(
    state = state,
    topBar = { state ->
      TopAppBar(
        stringResource(R.string.stations_title),
        elevation = when (state.value) {
          is StationsViewState.SingleView -> AppBarDefaults.TopAppBarElevation
          is StationsViewState.TabbedView -> 0.dp
        },
      ) { (context as NavigatorProvider).navigator.navigateBack() }
    },
    content = { state, snackBarHostState ->
      state.value.stationsContent(
        snackBarHostState,
        viewModel.loadingState,
        remember(viewModel) { { onAction(it, viewModel) } },
      )
    },
  )
}

/**
 * This when is an expression with no else branch, so a new action type must get a branch here
 * before it compiles.
 */
private fun onAction(action: StationsAction, viewModel: StationsViewModel) = when (action) {
  is StationsAction.SelectPage -> viewModel.selectPage(action.index)
  is StationsAction.Reload -> viewModel.reload()
}
