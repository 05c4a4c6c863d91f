/*
 * Draws one itinerary endpoint as a single row: the departure or arrival time in a fixed-width
 * bold column, the given drawable icon, then the bold location name. The time column is always
 * 64.dp wide and is followed by a 16.dp gap, so the icon starts 80.dp from the row's start
 * whatever the time text is.
 */
package app.itinerary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ItineraryOriginOrDestination(
    icon: Int,
    time: String,
    location: String,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Right-aligning inside the fixed 64.dp width keeps times of different lengths flush
        // against the icon column.
        Text(
            text = time,
            style = MaterialTheme.typography.body1,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            modifier = Modifier.width(64.dp),
        )
        Spacer(Modifier.width(16.dp))
        Icon(painterResource(icon), null)
        Spacer(Modifier.width(16.dp))
        Text(text = location, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Bold)
    }
}
