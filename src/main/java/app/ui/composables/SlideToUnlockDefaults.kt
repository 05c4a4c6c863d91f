package app.ui.composables

import androidx.compose.ui.unit.dp

object SlideToUnlockDefaults {
    /** The handle is as tall as the 48dp track. */
    val ActionCircleSize = 48.dp
}
