/*
 * Bottom sheet content for choosing when to ride. It renders TimeSelectionContent from the view
 * model's state, and each Now or Later tap logs its analytics event before calling the matching
 * view model method. It adds no fragment bindings beyond the base ones.
 */
package ride.creation.bottomsheet

import analytics.events.SetRouteTimeLaterCtaTap
import analytics.events.SetRouteTimeNowCtaTap
import analytics.events.StartState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.solrolio.SolroLioFragment
import app.rx.BottomSheetContentBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prebooking.TimeSelectionViewModel
import prebooking.TimeSelectionViewState
import tracking.logEvent

/**
 * Bottom sheet type to be shown on [SolroLioFragment] for the time selection when choosing the route of the booking.
 *
 * @param viewModel The [TimeSelectionViewModel] for the time selection state
 */
internal class TimeSelectionBottomSheet(private val viewModel: TimeSelectionViewModel) :
    BottomSheetContentBuilder<SolroLioFragment> {

    override fun getEvents(): @Composable () -> Unit = content

    /**
     * One lambda instance, so getEvents returns the same composable; the state is Default(false)
     * until the flow emits.
     */
    private val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsState(TimeSelectionViewState.Default(false))

        TimeSelectionContent(viewState = state) { newEvent ->
            handleEvent(newEvent)
        }

        LaunchedEffect(Unit) {
            // Keyed on Unit, so the start event is logged once per entry into composition, not on
            // recomposition.
            logEvent(StartState.INSTANCE)
        }
    }

    private fun handleEvent(event: TimeSelectionEvent) {
        when (event) {
            TimeSelectionEvent.Now -> {
                logEvent(SetRouteTimeNowCtaTap)
                viewModel.onNowClicked()
            }

            TimeSelectionEvent.Later -> {
                logEvent(SetRouteTimeLaterCtaTap)
                viewModel.onLaterClicked()
            }
        }
    }

    /**
     * Only forwards to the default binding.
     */
    override fun bindFragment(fragment: SolroLioFragment, disposables: CompositeDisposable) {
        super.bindFragment(fragment, disposables)
    }
}
