/*
 * Shows the selection twice, as a 2 dp accent border and as the semantics selected flag that
 * accessibility services read, and takes every color from getThemeColors on each composition.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

/**
 * A selectable card with a headline and up to three lines below it; the selected card is outlined
 * in the accent color. A null thirdLine leaves that line out.
 */
@Composable
fun ListItemMultiLineCard(
    headline: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    firstLine: String,
    secondLine: String,
    thirdLine: String? = null,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first, and the selected flag, click handling and full width
    // that follow all cover the whole card.
    Card(
        modifier = modifier
            .semantics { this.selected = selected }
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        backgroundColor = getThemeColors().cardBackground(),
        border = if (selected) BorderStroke(2.dp, getThemeColors().getAccentColor()) else null
    ) {
        // Keeps 16 dp of space between the card edge and every text line.
        Column(modifier = Modifier.padding(16.dp)) {
            // Only the headline uses h3; the other lines share body1 and the same card content
            // color.
            Text(text = headline, color = getThemeColors().cardContent(), style = MaterialTheme.typography.h3)
            Text(text = firstLine, color = getThemeColors().cardContent(), style = MaterialTheme.typography.body1)
            Text(text = secondLine, color = getThemeColors().cardContent(), style = MaterialTheme.typography.body1)
            // Only null drops the line; an empty string still takes up a row.
            if (thirdLine != null) {
                Text(text = thirdLine, color = getThemeColors().cardContent(), style = MaterialTheme.typography.body1)
            }
        }
    }
}
