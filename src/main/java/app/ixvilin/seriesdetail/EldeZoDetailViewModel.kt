/*
 * Starts in Loading and, once created, collects the series and sets a new Content state built by
 * the formatter for each emission. resetState sets Idle, which the fragment reads as a signal to
 * leave the screen.
 */
package app.ixvilin.seriesdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.toLoggedStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ride.CurrentRideSource
import eldezo.EldeZoObserver
import app.ixvilin.seriesdetail.SeriesDetailViewState.Content
import app.ixvilin.seriesdetail.SeriesDetailViewState.Idle
import app.ixvilin.seriesdetail.SeriesDetailViewState.Loading

class EldeZoDetailViewModel(
    private val eldeZoDetailFormatter: EldeZoDetailFormatter,
    private val eldeZoObserver: EldeZoObserver,
    private val eldeZoId: String,
    private val getCurrentRideAction: CurrentRideSource
) : ViewModel() {

    private val stateFlow = toLoggedStateFlow(Loading as SeriesDetailViewState, viewModelScope, "EldeZo")
    val state: StateFlow<SeriesDetailViewState> = stateFlow

    init {
        viewModelScope.launch {
            val eldeZo = eldeZoObserver.getRidesInSeries(eldeZoId)
            // collectLatest cancels the work for an older series when a newer one arrives.
            eldeZo.collectLatest { series ->
                stateFlow.update {
                    // The last two flags are true when a current ride exists and when at least one
                    // ride can be cancelled; an empty ride list gives false.
                    Content(
                        eldeZoDetailFormatter.breadCrumbAggregator(series),
                        eldeZoDetailFormatter.eldeZoHeaderModel(series),
                        eldeZoDetailFormatter.eldeZoCardDetailsList(series),
                        getCurrentRideAction.execute() != null,
                        series.rides.any { it.isCancellable }
                    )
                }
            }
        }
    }

    fun resetState() {
        // A later emission from the observer replaces Idle with Content again.
        stateFlow.value = Idle
    }
}
