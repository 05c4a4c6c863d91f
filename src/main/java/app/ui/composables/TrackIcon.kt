/*
 * Pairs a drawable resource id with the color used to tint it.
 */
package app.ui.composables

import androidx.compose.ui.graphics.Color

data class TrackIcon(
    val iconRes: Int,
    val iconColor: Color
)
