package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.poi.PoiLocation.AddressLocation
import app.solrolio.SolroLioFragment as HostFragment
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import prebooking.ControllerView
import sheet.BottomSheetContent

public class FixedStationBottomSheetContent(private val viewModel: ControllerView) : BottomSheetContent<HostFragment> {

    /**
     * The list is empty until the stations flow emits, and it is passed on as an immutable list.
     */
    override val content: @Composable () -> Unit = {
        val items by viewModel.stations.collectAsState(emptyList())
        FixedStationContent(items.toImmutableList()) { event ->
            when (event) {
                // Retry is left to the view model.
                FixedStationEvent.RetryClicked -> viewModel.retry()
                is FixedStationEvent.StationClicked -> viewModel.selectStation(event.station)
            }
        }
    }
}

/*
 * The fixed station step reads the product selection view model under these names: its second
 * flow carries the stations to pick from.
 */
private val ControllerView.stations: Flow<List<AddressLocation>>
    get() = errorFlow.map { stations -> (stations as List<*>).map { it as AddressLocation } }

/** The continue button goes on to the next step, as the location sheet's Next does. */
private fun ControllerView.retry() = reset()

private fun ControllerView.selectStation(station: AddressLocation) = setFilter(station)
