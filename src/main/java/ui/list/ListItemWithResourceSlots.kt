package ui.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * [ListItemWithResource] with headline, overline and a trailing row slot: the overline is shown as
 * the secondary text, over more than one line when [isExpressive].
 */
@Composable
fun ListItemWithResource(
    modifier: Modifier = Modifier,
    iconRes: Int,
    overlineContent: (@Composable () -> Unit)? = null,
    isExpressive: Boolean = false,
    trackingState: (@Composable RowScope.() -> Unit)? = null,
    headlineContent: @Composable () -> Unit,
) {
    ListItemWithResource(
        modifier = modifier,
        resource = iconRes,
        secondaryText = overlineContent,
        singleLineSecondaryText = !isExpressive,
        trailing = trackingState?.let { content -> @Composable { Row { content() } } },
        text = headlineContent,
    )
}
