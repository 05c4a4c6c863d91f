/*
 * Draws the transfer line between two itinerary legs: a tinted transfer icon followed by a
 * pluralized label built from count. Its 80.dp start padding equals the 64.dp time column plus the
 * 16.dp gap in ItineraryOriginOrDestination. That puts this icon directly under the endpoint
 * icons.
 */
package app.itinerary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.pluralStringResource
import app.theme.appColors

@Composable
fun ItinerarySwitch(
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.padding(start = 80.dp)
    ) {
        Icon(
            painterResource(R.drawable.ic_itinerary_switch),
            null,
            tint = appColors().primaryIcon
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = pluralStringResource(R.plurals.itinerary_switches, count, count),
            style = MaterialTheme.typography.body2,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}
