/*
 * Shows the offers bottom sheet by turning the view model's ride state into Compose content. Taps
 * are routed back: an offer tap logs its analytics event if present, then passes the solution id
 * to the view model; cancel is forwarded as is. While the content is shown, analytics events from
 * the view model's Rx stream are collected as a flow and logged.
 */
package ride.creation.bottomsheet

import analytics.events.Trackable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.solrolio.SolroLioFragment
import app.rx.DisposableBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadingStyle
import prebooking.OffersViewModel
import prebooking.RideState
import tracking.logEvent
import sheet.BottomSheetContent
import kotlinx.coroutines.rx3.asFlow

/**
 * The composable content is a fixed lambda that calls renderContent each time it is composed.
 */
internal class OffersBottomSheetContent(private val viewModel: OffersViewModel) : BottomSheetContent<SolroLioFragment> {
    override val content: @Composable () -> Unit = { renderContent() }

    /**
     * The fragment must be a SolroLioFragment; any other type fails the cast.
     */
    override fun bindDisposables(fragment: Fragment, disposables: CompositeDisposable) {
        renderSheet(fragment as SolroLioFragment, disposables)
    }

    /**
     * Delegates to the interface's default binding, so no extra disposables are added here.
     */
    fun renderSheet(fragment: SolroLioFragment, disposables: CompositeDisposable) {
        super.bindDisposables(fragment, disposables)
    }

    @Composable
    private fun renderContent() {
        // The sheet shows the initial loading state until the view model emits its first state.
        val state by viewModel.state.collectAsStateWithLifecycle(RideState.Loading(LoadingStyle.Initial))
        // Remembering the callback keyed on this instance keeps the same lambda across
        // recompositions.
        val onEvent = remember(this) { { event: BottomSheetEvent -> handleEvent(event) } }

        OffersContent(viewState = state, onClickEvent = onEvent)
        // Logs every analytics event the view model emits while the sheet is shown
        LaunchedEffect(Unit) { viewModel.events.asFlow().collect(MessageCollector) }
    }

    private fun handleEvent(event: BottomSheetEvent) {
        when (event) {
            is BottomSheetEvent.OfferClicked -> {
                // Offers without a tracking event skip logging but are still selected.
                event.trackEvent?.apply(::logEvent)
                viewModel.onOffer(event.solutionId)
            }
            BottomSheetEvent.CancelClicked -> viewModel.onCancel()
        }
    }

    /**
     * The collector keeps no state, so one shared object can serve every collection.
     */
    private object MessageCollector : FlowCollector<Trackable> {
        override suspend fun emit(value: Trackable) {
            logEvent(value)
        }
    }
}
