package app.coachmark.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * Spacing shared by the coachmark overlays.
 */
object CoachmarkDefaults {
    /** The space kept between an overlay and the screen edges. */
    fun insets(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)
}
