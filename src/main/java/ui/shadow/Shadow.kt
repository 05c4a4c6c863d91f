/*
 * Compose modifier helpers. One adds a fixed 16dp end padding; the other applies a shadow 4dp down
 * with 8dp blur only when enabled, otherwise returning the modifier unchanged.
 */
package ui.shadow

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.shadow

fun Modifier.withDefaultPadding() = padding(end = 16.dp)

fun Modifier.resolveShadow(enabled: Boolean, color: Color) =
    if (enabled) {
        shadow(
            color = color,
            offsetX = 0.dp,
            offsetY = 4.dp,
            blurRadius = 8.dp
        )
    } else {
        this
    }
