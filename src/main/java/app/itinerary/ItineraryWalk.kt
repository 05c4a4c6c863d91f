/*
 * Draws a tappable walking segment of an itinerary; a tap logs an analytics event and opens
 * walking directions between the two points. ItineraryWalk renders the row and remembers the click
 * lambda. openWalkingDirections builds a maps URL from both GeoPoints and launches it with an
 * ACTION_VIEW intent.
 */
package app.itinerary

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.geo.GeoPoint
import androidx.compose.ui.res.pluralStringResource
import app.theme.appColors
import analytics.events.BookingDropoffCtaTap
import analytics.events.BookingPickupCtaTap
import tracking.logEvent

@Composable
fun ItineraryWalk(
    count: Int,
    fromLocation: GeoPoint,
    toLocation: GeoPoint,
    modifier: Modifier = Modifier,
    showDirections: Boolean = false
) {
    val context = LocalContext.current
    // Keying remember on all four inputs rebuilds the lambda only when one of them changes, so
    // clickable keeps the same handler across recompositions yet always uses the current points
    // and context.
    val onClick = remember(showDirections, fromLocation, toLocation, context) {
        {
            openWalkingDirections(showDirections, fromLocation, toLocation, context)
        }
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(start = 80.dp)
            .clickable(onClick = onClick)
    ) {
        Icon(
            painterResource(R.drawable.ic_itinerary_walk),
            null,
            tint = appColors().primaryIcon
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = pluralStringResource(R.plurals.itinerary_walks, count, count),
            style = MaterialTheme.typography.body2,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            painterResource(R.drawable.ic_itinerary_open),
            null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = appColors().secondaryIcon
        )
    }
}

// Tracks the tap and opens walking directions between both points in Google Maps.
private fun openWalkingDirections(
    showDirections: Boolean,
    fromLocation: GeoPoint,
    toLocation: GeoPoint,
    context: Context
) {
    // true logs BookingPickupCtaTap and false logs BookingDropoffCtaTap; logging happens before
    // the intent starts, so the tap is recorded even if launching throws.
    val event = if (showDirections) BookingPickupCtaTap.INSTANCE else BookingDropoffCtaTap.INSTANCE
    logEvent(event)
    // Each coordinate is written with its default string form as latitude,longitude, e.g. a point
    // at 52.5, 13.4 gives origin=52.5,13.4.
    val uri = "https://www.google.com/maps/dir/?api=1" +
        "&origin=${fromLocation.latitude},${fromLocation.longitude}" +
        "&destination=${toLocation.latitude},${toLocation.longitude}" +
        "&travelmode=walking"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    ContextCompat.startActivity(context, intent, null)
}
