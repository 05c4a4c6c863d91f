/*
 * Hosts the series detail screen in a bare ComposeView whose content is installed only when a view
 * model is assigned, and each assignment rebuilds the scaffold from that view model's state flow.
 * The content and the top bar send user actions to one handler that logs an analytics event and
 * then navigates. Cancelling registers a result listener before opening the cancel destination, so
 * that result resets the view model to Idle, and Idle makes the content navigate up.
 */
package app.ixvilin.seriesdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bookings.OnboardingStrings
import app.compose.setScaffoldScreenContent
import app.ui.composables.TopAppBar
import app.destination.Cancel
import destination.RideDestination
import app.display.CancelArgs
import analytics.events.IxviLinActiveSeriesBack
import analytics.events.IxviLinSeriesCancel
import analytics.events.MenuIxviLinActiveSeriesRide
import kotlin.properties.Delegates
import navigation.driverData
import app.ixvilin.seriesdetail.SeriesDetailAction.Back
import app.ixvilin.seriesdetail.SeriesDetailAction.CancelSeries
import app.ixvilin.seriesdetail.SeriesDetailAction.RideClicked
import app.ixvilin.seriesdetail.SeriesDetailViewState.Idle
import app.ixvilin.seriesdetail.SeriesDetailViewState.Loading
import tracking.logEvent

class BookingSeriesDetailFragment : Fragment() {

    /**
     * Read lazily from the arguments, and the !! throws if the bundle lacks a string under the
     * property's name, as BookingSeriesDetailScreen supplies it.
     */
    private val eldeZoId: String by lazy { requireArguments().getString(EldeZoArgs::eldeZoId.name)!! }

    /**
     * The setter calls requireView, so this may be assigned only after onCreateView has returned
     * the ComposeView, and assigning null throws.
     */
    internal var viewModel: EldeZoDetailViewModel? by Delegates.observable(null) { _, _, viewModel ->
        requireNotNull(viewModel) { "ViewModel must not be null" }

        (requireView() as ComposeView).setScaffoldScreenContent(
            content = { state, snackbarHostState ->
                // The state is reset to Idle once the series has been cancelled
                if (state.value == Idle) LaunchedEffect(Unit) { driverData().navigateUp() }
                val value = state.value
                val handleEvent: (SeriesDetailAction) -> Unit = remember { { handleEvent(it) } }
                BookingSeriesDetailContent(value, snackbarHostState, handleEvent)
            },
            state = { viewModel.state.collectAsStateWithLifecycle() },
            topBar = { state ->
                TopAppBar(
                    title = stringResource(OnboardingStrings.stringResZ),
                    loading = state.value is Loading,
                    onClickNavigation = { handleEvent(Back) },
                )
            }
        )
    }

    private fun handleEvent(event: SeriesDetailAction) = when (event) {
        Back -> {
            logEvent(IxviLinActiveSeriesBack)
            driverData().navigateUp()
        }
        is RideClicked -> {
            logEvent(MenuIxviLinActiveSeriesRide)
            driverData().navigateLogicallyTo(RideDestination(event.rideId, clickedRide = true))
        }
        CancelSeries -> {
            logEvent(IxviLinSeriesCancel)
            // Registered before navigating so that the "EldeZoCancelled" result reaches this
            // fragment; registering again replaces the earlier listener for the same key.
            setFragmentResultListener("EldeZoCancelled") { _, _ -> viewModel!!.resetState() }
            driverData().navigateLogicallyTo(Cancel(CancelArgs(eldeZoId, CancelArgs.CancelType.RIDE_SERIES)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Left empty here, because the viewModel setter supplies the content.
        return ComposeView(requireContext())
    }
}
