package listitems

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.LocalThemeColors

/**
 * [ui.list.ListItemWithIcon] with a vector icon and a title slot; a destructive item shows its
 * title in the theme's error colour.
 */
@Composable
fun ListItemWithResource(
    iconRes: ImageVector,
    modifier: Modifier = Modifier,
    isDestructive: Boolean = false,
    title: @Composable () -> Unit,
) {
    ui.list.ListItemWithIcon(modifier = modifier, icon = iconRes) {
        if (isDestructive) {
            CompositionLocalProvider(LocalContentColor provides LocalThemeColors.current.error, content = title)
        } else {
            title()
        }
    }
}

/**
 * [ui.list.ListItemWithResource] with a drawable id, title and subtitle slots; a disabled item is
 * drawn at the disabled alpha.
 */
@Composable
fun ListItemWithIcon(
    modifier: Modifier = Modifier,
    drawableRes: Int,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
) {
    ui.list.ListItemWithResource(
        modifier = if (enabled) modifier else modifier.alpha(ContentAlpha.disabled),
        resource = drawableRes,
        secondaryText = subtitle,
        text = title,
    )
}
