/*
 * Shows details for one ride inside ScaffoldScreenContainer, collecting the view model's content
 * as state and passing it to both the content and the bottom bar. Sheet expansion and the
 * content's callback set the refreshing flag. Content actions go to onScheduleClick, which maps
 * them to back navigation or a refresh.
 */
package app.vehicle.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.VehicleDetailsViewModel
import app.feed.VehicleDetailsViewModelFactory
import app.destination.VehicleDetailsDestination
import app.navigator.Navigator
import app.navigator.NavigatorProvider
import app.compose.ScaffoldScreenContainer

@Composable
fun VehicleDetailsScreen(
    destination: VehicleDetailsDestination,
    viewModel: ViewModel = viewModel<VehicleDetailsViewModel>(
        factory = VehicleDetailsViewModelFactory(destination.rideId)
    )
) {
    // This smart-casts the parameter, and passing any other ViewModel type throws
    // ClassCastException.
    viewModel as VehicleDetailsViewModel
    // The hosting context must implement NavigatorProvider, or this cast throws.
    val navigator = (LocalContext.current as NavigatorProvider).navigator
    val content = viewModel.content.collectAsStateWithLifecycle()
    ScaffoldScreenContainer(
        content = { state, snackbarHostState ->
            VehicleDetailsContent(
                state.value,
                snackbarHostState,
                viewModel.loadingState,
                remember { { viewModel.setRefreshing(false) } }
            ) {
                onScheduleClick(navigator, viewModel, it)
            }
        },
        state = content,
        bottomBar = { state ->
            VehicleDetailsFabContent(
                content = state.value,
                onSheetExpanded = {
                    viewModel.setRefreshing(it)
                }
            )
        }
    )
}

private fun onScheduleClick(
    navigator: Navigator,
    viewModel: VehicleDetailsViewModel,
    action: VehicleDetailsAction
) = when (action) {
    is VehicleDetailsAction.Navigate -> {
        navigator.navigateBack()
    }

    is VehicleDetailsAction.Refresh -> {
        viewModel.refresh()
    }
}
