/*
 * Builds a text button on a FloatingActionButton with a minimum size of 116 by 36 dp. When enabled
 * is false, the function swaps in the theme's disabled colours and drops the resting elevation to
 * 0. Clicks then go through clickIfEnabled, which discards them. The FAB itself still receives
 * presses, so that guard is the only thing stopping onClick in the disabled state.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

@Composable
fun RoundedFilledButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color = getThemeColors().buttonBackground(),
    contentColor: Color = getThemeColors().buttonContent(),
    onClick: () -> Unit,
) {
    FloatingActionButton(
        modifier = modifier.sizeIn(
            minWidth = 116.dp,
            minHeight = 36.dp
        ),
        backgroundColor = if (enabled) backgroundColor else getThemeColors().disabledBackground(),
        contentColor = if (enabled) contentColor else getThemeColors().disabledContent(),
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = (if (enabled) 2 else 0).dp,
            pressedElevation = 2.dp
        ),
        onClick = { clickIfEnabled(enabled, onClick) },
    ) {
        Box(
            modifier = Modifier
                .padding(start = 26.dp, end = 26.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text)
        }
    }
}

/**
 * The enabled value is captured in the click lambda at composition. onClick runs only when that
 * value is true, and otherwise the click is dropped.
 */
private fun clickIfEnabled(enabled: Boolean, onClick: () -> Unit) {
    if (enabled) {
        onClick()
    }
}
