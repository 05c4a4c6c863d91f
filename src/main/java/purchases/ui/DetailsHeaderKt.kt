/*
 * Draws the header of a purchase details view: a top row with an optional title on the left and a
 * close button on the right, then a line built from the date and time strings, an 8dp gap, and an
 * optional subtitle. The composable keeps no state of its own, and the close button only forwards
 * taps to onCloseClicked.
 */
@file:JvmName("DetailsHeaderKt")

package purchases.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.text.compose.resolve
import app.theme.getThemeColors
import purchases.R

@Composable
public fun showDetailsHeader(
    title: TextRef?,
    subtitle: TextRef?,
    date: String,
    time: String,
    onCloseClicked: () -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title leaves only the spacer and the close button in the row, and the button
            // still ends up at the right edge.
            title?.let {
                Text(
                    text = it.resolve(),
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // weight(1f) gives the spacer all the width the title and button leave over, which
            // pushes the button to the end of the row.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The padding comes before size, so it sits outside the 24dp box rather than shrinking
            // the icon inside it.
            IconButton(
                onClick = onCloseClicked,
                modifier = Modifier
                    .padding(8.dp)
                    .size(24.dp)
            ) {
                // With a null contentDescription, accessibility services get no label for this
                // close icon.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
        // The date and time strings go in unchanged as the two format arguments of
        // purchase_date_time. The 24dp start inset lines this text up with the title above.
        Text(
            text = stringResource(R.string.purchase_date_time, date, time),
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    end = 16.dp
                ),
            color = getThemeColors().textSecondary,
            style = MaterialTheme.typography.body2
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
        )
        // When subtitle is null, the 8dp spacer above still renders, so the header ends with a
        // trailing gap.
        subtitle?.let {
            Text(
                text = it.resolve(),
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 16.dp
                    ),
                style = MaterialTheme.typography.body2
            )
        }
    }
}
