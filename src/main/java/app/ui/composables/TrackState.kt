/*
 * Groups the colors and icon resources for one track appearance. trackIcon is nullable, so a state
 * may carry no icon.
 */
package app.ui.composables

import androidx.compose.ui.graphics.Color

data class TrackState(
    val trackColor: Color,
    val trackTextColor: Color,
    val actionCircleIconRes: Int,
    val actionCircleBackgroundColor: Color,
    val trackIcon: TrackIcon?,
)
