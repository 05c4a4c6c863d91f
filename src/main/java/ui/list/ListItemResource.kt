package ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The list item as the ride details list calls it: icon is a drawable resource id, drawn as in
 * ListItemWithResource.
 */
@Composable
fun ListItem(
    icon: Int?,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    secondaryText: (@Composable () -> Unit)? = null,
    trailing: (@Composable ListItemTrailingScope.() -> Unit)? = null,
) = ListItemWithResource(
    modifier = modifier,
    resource = icon,
    secondaryText = secondaryText,
    trailing = trailing,
    text = text,
)
