/*
 * Bundles a text reference with how to show it. The color is a composable lambda, so its theme
 * default is resolved at composition time. The defaults are start alignment and 24dp horizontal
 * padding.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.theme.getThemeColors

data class SupportingText(
    val text: TextRef,
    val color: @Composable () -> Color = { getThemeColors().onSurfaceVariant },
    val alignment: Alignment = Alignment.CenterStart,
    val horizontalPadding: Dp = 24.dp
)
