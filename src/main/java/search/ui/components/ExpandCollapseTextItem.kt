/*
 * Draws a full-width text button, 8 dp below whatever precedes it, that passes clicks straight to
 * the caller.
 */
package search.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composables.TextButton
import ride.creation.search.SearchStrings

@Composable
internal fun ExpandCollapseTextItem(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    TextButton(
        text = stringResource(
            id = if (expanded) SearchStrings.collapse else SearchStrings.expand
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        onClick = onClick
    )
}
