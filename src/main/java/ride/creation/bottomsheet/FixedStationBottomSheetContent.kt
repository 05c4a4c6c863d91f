package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import host.HostFragment
import kotlinx.collections.immutable.toImmutableList
import prebooking.ControllerView
import sheet.BottomSheetContent

public class FixedStationBottomSheetContent(private val viewModel: ControllerView) : BottomSheetContent<HostFragment> {

    /**
     * The list is empty until the stations flow emits, and it is passed on as an immutable list.
     */
    override val content: @Composable () -> Unit = {
        val items by viewModel.stations.collectAsState(emptyList())
        FixedStationList(items.toImmutableList()) { event ->
            when (event) {
                // Retry is left to the view model.
                FixedStationEvent.Retry -> viewModel.retry()
                is FixedStationEvent.StationSelected -> viewModel.selectStation(event.station)
            }
        }
    }
}
