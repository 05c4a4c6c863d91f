/*
 * Draws one leg of a trip as a row of three parts: the departure and arrival times, a vertical
 * coloured bar with a transport icon, and a column of route, station, stop count, duration and
 * small icons. Every value comes from the single Hop passed in, and no state is kept. Taps go out
 * through two callbacks. The route and duration blocks pass the hop's action text to
 * onStationClicked, and the station name calls onAction.
 */
package app.itinerary

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import api.models.BookedSolution.Leg.TransportMode
import app.theme.getThemeColors
import app.text.compose.resolve
import app.ui.composables.pluralResource

@Composable
fun SingleItinerary(
    hop: Hop,
    onStationClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    onAction: (() -> Unit)? = null
) {
    // Setting the height to IntrinsicSize.Min fixes the row at the smallest height its children
    // need. Because of this, the full-height bar and the weighted spacer in the times column
    // stretch to match the information column rather than to the parent's maximum height.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 96.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The call order sets the left-to-right layout, and each 8dp spacer separates neighbouring
        // parts.
        SingleItineraryTimes(hop)
        Spacer(Modifier.width(8.dp))
        SingleItineraryTransportMode(hop)
        Spacer(Modifier.width(8.dp))
        SingleItineraryInformation(hop, onStationClicked, onAction)
    }
}

@Composable
private fun SingleItineraryInformation(
    hop: Hop,
    onStationClicked: (String) -> Unit,
    onAction: (() -> Unit)?
) {
    Column() {
        // The route block can only be tapped when primaryActionText is non-null. The tap passes
        // that text, not the route name, to onStationClicked.
        Column(
            modifier = Modifier.clickable(
                enabled = hop.primaryActionText != null,
                onClick = { hop.primaryActionText?.let { onStationClicked(it) } }
            )
        ) {
            Text(
                text = hop.routeName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // With weight(1f), this block takes all the height left over. That pushes the duration
        // block to the bottom, while the station and stop count sit centred between the two.
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // The station name can only be tapped when isInfoEnabled is true and onAction was
            // supplied. For example, isInfoEnabled true with a null onAction leaves the text
            // inert.
            Text(
                text = hop.stationName.resolve(),
                modifier = Modifier.clickable(
                    enabled = hop.isInfoEnabled && onAction != null,
                    onClick = { onAction?.invoke() }
                ),
                color = getThemeColors().textPrimary,
                style = MaterialTheme.typography.body2
            )
            // stopCount both picks the plural form and is formatted into the text. For example, 3
            // gives the plural form that matches 3, with 3 filled in.
            Text(
                text = pluralResource(
                    resId = R.plurals.itinerary_stops,
                    quantity = hop.stopCount,
                    formatArgs = arrayOf(hop.stopCount)
                ),
                color = getThemeColors().textPrimary,
                style = MaterialTheme.typography.body2
            )
        }
        // This block uses the same rule as the route block, but keyed on secondaryActionText.
        // Tapping anywhere on the duration or its icons sends that text to onStationClicked.
        Column(
            modifier = Modifier.clickable(
                enabled = hop.secondaryActionText != null,
                onClick = { hop.secondaryActionText?.let { onStationClicked(it) } }
            )
        ) {
            Text(
                text = hop.durationText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One image is drawn per resource id, in list order, each with 4dp trailing space.
                // An empty list leaves an empty row under the duration.
                hop.iconResIds.forEach { iconRes ->
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun SingleItineraryTimes(hop: Hop) {
    Column(
        modifier = Modifier.width(64.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = hop.departureTime,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
        // The weighted spacer pushes the arrival time to the bottom edge of the row height set by
        // the intrinsic measurement, so it lines up with the duration block.
        Spacer(Modifier.weight(1f))
        Text(
            text = hop.arrivalTime,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
private fun SingleItineraryTransportMode(hop: Hop) {
    // The DRT mode changes both the icon size and its rotation below.
    val isDrt = hop.transportMode == TransportMode.DRT
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(40.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 10dp rounded bar runs the full row height, centred behind the icon, and is coloured
        // from hop.transportColor.
        Box(
            modifier = Modifier
                .width(10.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(hop.transportColor))
                .align(Alignment.Center)
        )
        // A DRT icon is sized 40 by 40 and fills the 40dp box width. Other modes are 24dp wide,
        // with the height taken from the image.
        val iconModifier = (if (isDrt) Modifier.size(40.dp, 40.dp) else Modifier.width(24.dp))
            .align(Alignment.Center)
        // Only DRT icons are rotated by 180 degrees.
        Image(
            painter = painterResource(hop.transportIconRes),
            contentDescription = null,
            modifier = if (isDrt) iconModifier.rotate(180F) else iconModifier
        )
    }
}
