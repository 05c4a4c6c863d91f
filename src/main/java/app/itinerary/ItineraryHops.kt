package app.itinerary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import api.models.BookedSolution
import kotlinx.collections.immutable.ImmutableList

/**
 * The legs of a ride, one [SingleItinerary] (or [ItineraryWalk]) per hop in order. A tap on a station name goes to
 * [onStationClicked]; a tap anywhere else on the list goes to [onClick].
 */
@Composable
fun ItineraryHops(
    hops: ImmutableList<Hop>,
    onStationClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(modifier = modifier.clickable(onClick = onClick)) {
        hops.forEachIndexed { index, hop ->
            // A walk (to the pickup first, from the drop-off last) opens walking directions.
            if (hop.transportMode == BookedSolution.Leg.TransportMode.WALK) {
                ItineraryWalk(hop.durationSeconds / 60, hop.originPoint, hop.destinationPoint, showDirections = index == 0)
            } else {
                SingleItinerary(hop, onStationClicked)
            }
        }
    }
}
