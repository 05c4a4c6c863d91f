package ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A list item with a leading icon, a title, an optional subtitle and an optional trailing element
 * whose clickable parts get the list's click handling.
 */
@Composable
fun ListItemLayout(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    trailing: (@Composable ListItemClickDecorator.() -> Unit)? = null,
) {
    ListItemWithIcon(
        modifier = modifier,
        icon = icon,
        secondaryText = subtitle,
        trailing = trailing?.let { content -> @Composable { content(this) } },
        text = title,
    )
}
