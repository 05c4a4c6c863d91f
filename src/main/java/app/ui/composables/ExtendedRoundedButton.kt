/*
 * Draws a flat extended floating action button with a text label and an icon. Its label color
 * follows the enabled state, while the icon is always tinted onPrimary. The container color is
 * left unspecified and the default elevation is zero. A disabled state does not disable the
 * underlying button; clicks are filtered in the wrapped onClick instead.
 */
package app.ui.composables

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

@Composable
fun ExtendedRoundedButton(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Enabled uses the primary theme color and disabled uses the theme's disabled color, applied
    // as the button's content color.
    val contentColor = if (enabled) {
        getThemeColors().primary
    } else getThemeColors().disabled

    // The click wrapper is remembered with enabled and onClick as keys, so it is rebuilt only when
    // either changes.
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = text,
                style = MaterialTheme.typography.labelLarge
            )
        },
        onClick = remember(enabled, onClick) {
            {
                // The button still receives clicks while disabled; this check drops them so
                // onClick runs only when enabled is true.
                if (enabled) {
                    onClick()
                }
            }
        },
        modifier = modifier,
        icon = {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = getThemeColors().onPrimary
            )
        },
        containerColor = Color.Unspecified,
        contentColor = contentColor,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp)
    )
}
