/*
 * Wraps the Material floating action button and imitates a disabled state, because Material's
 * button is given no enabled flag here. When disabled, it picks the theme's disabled background
 * and swaps in a PassThroughInteractionSource. It also flattens every elevation to 1dp and ignores
 * clicks. When enabled, the caller's elevation and a remembered interaction source are passed
 * through unchanged.
 */
package app.ui.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.FloatingActionButton as MaterialFloatingActionButton
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import ui.lazy.PassThroughInteractionSource

@Composable
internal fun FloatingActionButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    backgroundColor: Color = if (enabled) {
        getThemeColors().enabledBackground
    } else {
        getThemeColors().disabledBackground
    },
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable () -> Unit,
) {
    // Remembered so the enabled button keeps one interaction source across recompositions; the
    // disabled source below is created anew on each recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A disabled button gets an interaction source of its own so no ripple or press state is shown
    val effectiveInteractionSource = if (!enabled) {
        PassThroughInteractionSource()
    } else {
        interactionSource
    }
    val effectiveElevation = if (enabled) {
        elevation
    } else {
        // The default, pressed, hovered and focused elevations are all 1dp, so a disabled button
        // never lifts when touched.
        FloatingActionButtonDefaults.elevation(1.dp, 1.dp, 1.dp, 1.dp)
    }


    MaterialFloatingActionButton(
        onClick = { if (enabled) onClick() },
        modifier = modifier,
        interactionSource = effectiveInteractionSource,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = effectiveElevation
    ) {
        content.invoke()
    }
}
