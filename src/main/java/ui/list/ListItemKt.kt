/*
 * Builds Material list rows in the app's theme. Both public entry points turn their leading
 * graphic, either an ImageVector or a drawable resource id, into an icon slot tinted with the
 * secondary content colour. They then pass everything to one private layout that wraps Material's
 * ListItem. That layout applies body1 to the primary text and body2, in the secondary colour, to
 * the secondary text. A null slot stays null all the way down, so ListItem treats it as absent.
 */
package ui.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.getThemeColors
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each optional slot is mapped with ?.let, so a null argument reaches ListItem as null rather than
 * as an empty composable.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ListItemLayout(
    modifier: Modifier = Modifier,
    leading: (@Composable () -> Unit)? = null,
    secondaryText: (@Composable () -> Unit)? = null,
    singleLineSecondaryText: Boolean = true,
    trailing: (@Composable ListItemTrailingScope.() -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    ListItem(
        modifier = modifier,
        icon = leading,
        secondaryText = secondaryText?.let { content ->
            @Composable {
                // Secondary text is shown at full alpha in the theme's secondary colour.
                CompositionLocalProvider(LocalContentAlpha provides 1.0f) {
                    // ProvideTextStyle merges body2 and the secondary colour into the current text
                    // style, so the caller's text inherits them unless it sets its own.
                    ProvideTextStyle(
                        MaterialTheme.typography.body2.copy(color = getThemeColors().secondaryContent),
                        content,
                    )
                }
            }
        },
        singleLineSecondaryText = singleLineSecondaryText,
        trailing = trailing?.let { content ->
            @Composable {
                // ListItem's trailing slot takes a plain composable, so the scoped lambda is
                // invoked here with ListItemTrailingScope as its receiver.
                content(ListItemTrailingScope)
            }
        },
        text = {
            ProvideTextStyle(MaterialTheme.typography.body1, text)
        },
    )
}

@Composable
fun ListItemWithIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    secondaryText: (@Composable () -> Unit)? = null,
    singleLineSecondaryText: Boolean = true,
    trailing: (@Composable ListItemTrailingScope.() -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    ListItemLayout(
        modifier = modifier,
        leading = icon?.let { leading ->
            @Composable {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    leading,
                    contentDescription = null,
                    tint = getThemeColors().secondaryContent,
                )
            }
        },
        secondaryText = secondaryText,
        singleLineSecondaryText = singleLineSecondaryText,
        trailing = trailing,
        text = text,
    )
}

/**
 * This is the same row as ListItemWithIcon, except that the leading icon is loaded from a drawable
 * resource id through painterResource. A null id leaves the row without a leading slot.
 */
@Composable
fun ListItemWithResource(
    modifier: Modifier = Modifier,
    resource: Int? = null,
    secondaryText: (@Composable () -> Unit)? = null,
    singleLineSecondaryText: Boolean = true,
    trailing: (@Composable ListItemTrailingScope.() -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    ListItemLayout(
        modifier = modifier,
        leading = resource?.let { value ->
            @Composable {
                Icon(
                    painter = painterResource(id = value),
                    contentDescription = null,
                    tint = getThemeColors().secondaryContent,
                )
            }
        },
        secondaryText = secondaryText,
        singleLineSecondaryText = singleLineSecondaryText,
        trailing = trailing,
        text = text,
    )
}

/**
 * Named-slot form of ListItemWithIcon: the headline is the text and leadingIcon the icon.
 */
@Composable
fun ListItemWithIcon(
    modifier: Modifier = Modifier,
    headline: @Composable () -> Unit,
    leadingIcon: ImageVector? = null,
) = ListItemWithIcon(modifier = modifier, icon = leadingIcon, text = headline)
