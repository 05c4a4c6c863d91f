/*
 * Draws the ride status footer as a full-width, right-aligned row whose buttons are picked by a
 * DetailsMode value. Each button passes its own RideStatusEvent to the one onClick callback, so
 * the caller handles every footer action in one place. All three buttons share one shape: a label,
 * 16dp side padding and body-medium text.
 */
package ride.status.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.ride.view.RideStatusEvent
import app.di5.DetailsMode
import app.theme.bodyMedium
import app.theme.themeColors
import app.ui.composables.TextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

@Composable
internal fun DetailsButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = run {
    // The padding is chained after the caller's modifier, so it adds 16dp on each side within
    // whatever the caller set.
    val buttonModifier = modifier.padding(horizontal = 16.dp)
    TextButton(stringResource(AppResourceIds.details), buttonModifier, textStyle = bodyMedium, onClick = onClick)
}

@Composable
internal fun DoneButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val buttonModifier = modifier.padding(horizontal = 16.dp)
    TextButton(stringResource(AppResourceIds.done), buttonModifier, textStyle = bodyMedium, onClick = onClick)
}

@Composable
internal fun RideStatusFooterContent(
    footerContent: DetailsMode,
    modifier: Modifier = Modifier,
    onClick: (RideStatusEvent) -> Unit,
) = run {
    // The background comes after fillMaxWidth, so the color spans the full width even though the
    // buttons sit on the right.
    val rowModifier = modifier
        .fillMaxWidth()
        .background(themeColors.backgroundColor())
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        when (footerContent) {
            // Empty adds no children, but the row and its background are still composed.
            DetailsMode.Empty                -> Unit
            DetailsMode.Details              -> DetailsButton { onClick(RideStatusEvent.Details) }
            // With End arrangement, call order sets the layout: Details goes on the left and Done
            // at the far right edge.
            DetailsMode.DetailsWithDone      -> {
                DetailsButton { onClick(RideStatusEvent.Details) }
                DoneButton { onClick(RideStatusEvent.Done) }
            }

            // Same layout as DetailsWithDone, with Ticket in the far right spot.
            DetailsMode.DetailsWithTicket    -> {
                DetailsButton { onClick(RideStatusEvent.Details) }
                TicketButton { onClick(RideStatusEvent.Ticket) }
            }
        }
    }
}

@Composable
internal fun TicketButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = run {
    val buttonModifier = modifier.padding(horizontal = 16.dp)
    TextButton(stringResource(AppResourceIds.ticket), buttonModifier, textStyle = bodyMedium, onClick = onClick)
}
