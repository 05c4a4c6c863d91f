/*
 * Renders a list section caption: the text is uppercased, marked as an accessibility heading,
 * padded 16dp horizontally and 12dp vertically, and drawn in the caption style and the theme's
 * secondary colour, with ellipsis on overflow.
 */
package ui.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun ListCaption(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text.uppercase(),
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // Marking the caption as a heading lets screen readers jump between list sections.
                heading()
            }
            .padding(horizontal = 16.dp)
            .padding(vertical = 12.dp),
        color = getThemeColors().secondaryContent,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.caption,
    )
}
