/*
 * Renders one schedule entry as a single row: an icon, a column with the scheduled and current
 * times, and a column with the name, platform and direction. Every value shown is read from the
 * given ScheduleData, and the whole row also gets one accessibility description built from that
 * item.
 */
package ride.stations.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.schedule2.ScheduleData
import stations.R
import app.theme.iceColors

@Composable
fun ConnectionItem(
    item: ScheduleData,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val spacingLarge = 16.dp
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = item.describe(context.resources) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the row's semantics already describe the entry.
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.width(spacingLarge))
        Column {
            Text(
                text = item.scheduledDeparture,
                style = MaterialTheme.typography.bodyLarge
            )
            // A null currentTime shows an empty string, so this line is blank. A null
            // currentTimeColor makes the text transparent, which hides the time even when one is
            // present.
            Text(
                text = item.currentTime ?: "",
                color = item.currentTimeColor?.let { Color(it) } ?: Color.Transparent,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(modifier = Modifier.width(spacingLarge))

        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The weighted spacer takes all free width, pushing the platform label to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // The label is formatted from the platform_label string resource only when a
                // platform exists; otherwise it is empty.
                val platformText = item.platform?.let { stringResource(R.string.platform_label, it) } ?: ""
                Text(
                    text = platformText,
                    color = iceColors.CaptionsofLeftpanel,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // The direction is limited to one line and cut off with an ellipsis, so long
            // destinations cannot grow the row's height.
            Text(
                text = item.direction,
                color = iceColors.CaptionsofLeftpanel,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
