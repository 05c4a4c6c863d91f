/*
 * Hosts the ride details screen. It obtains the view model for the destination's ride id, collects
 * its state with lifecycle awareness, and hands that state to a scaffold that draws a top bar and
 * the content. Every user action from either part goes through dispatchAction, which logs and
 * navigates for back and cancel, and delegates fare details and payment method changes to the view
 * model.
 */
package ride.details

import analytics.events.RideDetailsBackFabTap
import analytics.events.RideDetailsCancelRideCtaTap
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ScaffoldScreenContainer
import app.destination.Cancel
import app.destination.RideDetailsDestination
import app.display.CancelArgs
import app.di.component.RideDetailsParams
import app.ui.composables.TopAppBar
import kotlinx.coroutines.flow.filterNotNull
import navigator.Navigator
import navigator.NavigatorProvider
import tracking.logEvent

/**
 * The default view model is created through a factory keyed by the ride id. A caller-supplied view
 * model must be a DefaultRideDetailsViewModel, or the cast below throws.
 */
@Composable
fun RideDetailsScreen(
    destination: RideDetailsDestination,
    viewModel: ViewModel = viewModel(
        DefaultRideDetailsViewModel::class,
        factory = RideDetailsParams(destination.getRideId())
    ),
) {
    val rideDetailsViewModel = viewModel as DefaultRideDetailsViewModel
    // Requires the hosting context to implement NavigatorProvider; otherwise this cast throws.
    val navigator = (LocalContext.current as NavigatorProvider).navigator
    val state = rideDetailsViewModel.state.collectAsStateWithLifecycle()

    ScaffoldScreenContainer(
        topBar = { TopBarContent(navigator, viewModel, destination, it) },
        content = { contentState, snackbarHostState ->
            RideDetailsScreenContent(rideDetailsViewModel, navigator, destination, contentState, snackbarHostState)
        },
        state = state
    )
}


@Composable
private fun RideDetailsScreenContent(
    viewModel: DefaultRideDetailsViewModel,
    navigator: Navigator,
    destination: RideDetailsDestination,
    state: State<RideDetailsState>,
    snackbarHostState: SnackbarHostState
) {
    // filterNotNull drops null emissions, so the content only ever receives an actual fare
    // breakdown and payment method.
    RideDetailsContent(
        state.value,
        snackbarHostState,
        viewModel.fareBreakdownFlow.filterNotNull(),
        viewModel.paymentMethodFlow.filterNotNull(),
        viewModel.dataFlow
    ) { action ->
        onActionClick(navigator, viewModel, destination, action)
    }
}

@Composable
private fun TopBarContent(
    navigator: Navigator,
    viewModel: ViewModel,
    destination: RideDetailsDestination,
    state: State<RideDetailsState>
) {
    // The bar shows its loading indicator only while the state is Loading.
    TopAppBar(
        title = stringResource(id = R.string.cancel_res),
        onClickNavigation = { onBackPressed(navigator, viewModel, destination) },
        loading = state.value is RideDetailsState.Loading
    )
}

private fun onBackPressed(
    navigator: Navigator,
    viewModel: ViewModel,
    destination: RideDetailsDestination
) {
    dispatchAction(RideDetailsAction.BackPressed, navigator, viewModel as UiViewModel, destination.getRideId())
}

private fun onActionClick(
    navigator: Navigator,
    viewModel: ViewModel,
    destination: RideDetailsDestination,
    action: RideDetailsAction
) {
    dispatchAction(action, navigator, viewModel as UiViewModel, destination.getRideId())
}

private fun dispatchAction(
    action: RideDetailsAction,
    navigator: Navigator,
    viewModel: UiViewModel,
    rideId: String
) {
    // The when covers every RideDetailsAction case, so a new action type must be handled here
    // before the code compiles.
    when (action) {
        RideDetailsAction.BackPressed -> {
            logEvent(RideDetailsBackFabTap)
            navigator.popBackStack()
        }

        // The analytics event is logged before navigating. Cancel opens the Cancel destination for
        // this ride with the RIDE cancel type.
        RideDetailsAction.CancelRideClicked -> {
            logEvent(RideDetailsCancelRideCtaTap)
            navigator.navigateTo(
                Cancel(CancelArgs(rideId, CancelArgs.CancelType.RIDE))
            )
        }

        RideDetailsAction.ShowFareDetails -> {
            viewModel.showFareDetails()
        }
        RideDetailsAction.ChangePaymentMethod -> {
            viewModel.changePaymentMethod()
        }

        is RideDetailsAction.PaymentMethodSelected -> viewModel.updatePaymentMethod(action.paymentMethod)
    }
}
