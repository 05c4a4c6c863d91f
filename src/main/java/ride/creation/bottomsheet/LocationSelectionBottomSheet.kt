/*
 * Bottom sheet content for picking a trip's departure or arrival location. It renders
 * LocationSelectionContent from the view model's state, logs an analytics event for each user
 * event, then calls reset or clear on the view model. The lounge value only chooses which screen
 * event is logged. Fragment wiring goes through bindLocationSearch, so the search screen and its
 * result share the same view model.
 */
package ride.creation.bottomsheet

import analytics.events.DestinationFormTap
import analytics.events.OriginFormTap
import analytics.events.SetDestination
import analytics.events.SetOrigin
import analytics.events.SetRouteDestinationNextCtaTap
import analytics.events.SetRouteOriginNextCtaTap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.display.TripPoint
import app.solrolio.SolroLioFragment
import app.rx.BottomSheetContentBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prebooking.ControllerView
import prebooking.LocationState
import tracking.logEvent

/**
 * Bottom sheet type to be shown on [SolroLioFragment] for the location selection of the booking.
 *
 * @param viewModel The [ControllerView] for the location selection of the booking
 * @param lounge The [TripPoint] point the booking is at (departure / arrival)
 */
class LocationSelectionBottomSheet(
    private val viewModel: ControllerView,
    private val lounge: TripPoint,
) : BottomSheetContentBuilder<SolroLioFragment> {

    override fun getEvents(): @Composable () -> Unit = content

    /**
     * Held as one lambda built with the object, so getEvents returns the same composable on every
     * call; the state is Loading until the flow emits.
     */
    private val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsState(LocationState.Loading)

        LocationSelectionContent(
            state = state,
            onEvent = { newEvent -> handleEvent(newEvent) },
        )

        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once while the content stays in composition, not on every
            // state change.
            when (lounge) {
                TripPoint.Departure -> logEvent(SetOrigin)
                TripPoint.Arrival -> logEvent(SetDestination)
            }
        }
    }

    /**
     * Both Next events call reset and both Form taps call clear; the branches differ only in the
     * analytics event logged.
     */
    private fun handleEvent(event: LocationSelectionEvent) {
        when (event) {
            is LocationSelectionEvent.OriginNext -> {
                logEvent(SetRouteOriginNextCtaTap)
                viewModel.reset()
            }

            is LocationSelectionEvent.OriginForm -> {
                logEvent(OriginFormTap)
                viewModel.clear()
            }

            is LocationSelectionEvent.DestinationNext -> {
                logEvent(SetRouteDestinationNextCtaTap)
                viewModel.reset()
            }

            is LocationSelectionEvent.DestinationForm -> {
                logEvent(DestinationFormTap)
                viewModel.clear()
            }
        }
    }

    override fun bindFragment(fragment: SolroLioFragment, disposables: CompositeDisposable) {
        bindLocationSearch(viewModel, fragment, disposables)
    }
}
