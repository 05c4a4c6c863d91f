package app.itinerary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList

/**
 * The hops of a booked solution one below the other; a station tap reports the station's id.
 */
@Composable
fun HopList(
    hops: ImmutableList<Hop>,
    onStationClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        hops.forEachIndexed { index, hop ->
            if (index > 0) Spacer(Modifier.height(8.dp))
            SingleItinerary(hop, onStationClicked)
        }
    }
}
