/*
 * Shows an integer as bold text centered in a 24dp circle with a 2dp circular border. The fill,
 * text and border colors default to theme colors. Because the border defaults to the same color as
 * the fill, it is invisible unless borderColor is overridden.
 */
package app.ui.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors

/**
 * A small circular icon depicting the (current) step number during a sequence of steps.
 */
@Composable
fun NumberedStep(
    step: Int,
    modifier: Modifier = Modifier,
    color: Color = getThemeColors().surface,
    contentColor: Color = getThemeColors().onSurface,
    borderColor: Color = getThemeColors().surface
) {
    // Size comes before border in the modifier chain, so the 2dp border is drawn within the 24dp
    // bounds.
    Surface(
        modifier = modifier.size(24.dp).border(width = 2.dp, color = borderColor, shape = CircleShape),
        shape = CircleShape,
        color = color
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The number is rendered as is: 3 shows "3" and -5 shows "-5". Longer values such as
            // 100 must still fit inside the 24dp circle.
            Text(
                text = step.toString(),
                color = contentColor,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
