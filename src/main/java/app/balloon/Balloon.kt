/*
 * Balloon stacks an optional arrow, a rounded surface and another optional arrow in one column,
 * and BalloonArrow paints that arrow as a filled triangle on a fixed 16 by 8 dp canvas. The arrow
 * and the surface use the same color, so the arrow reads as part of the surface.
 */
package app.balloon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A rounded surface in [color] with a small arrow on the edge named by [arrow].
 */
@Composable
fun Balloon(
    arrow: ArrowPosition,
    color: Color,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Centering the column's children puts the arrow at the middle of the surface's edge.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        if (arrow == ArrowPosition.Top) {
            BalloonArrow(color = color, pointsUp = true)
        }
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = color,
            shadowElevation = elevation,
            content = content,
        )
        if (arrow == ArrowPosition.Bottom) {
            BalloonArrow(color = color, pointsUp = false)
        }
    }
}

@Composable
private fun BalloonArrow(color: Color, pointsUp: Boolean) {
    Canvas(modifier = Modifier.size(width = 16.dp, height = 8.dp)) {
        // Tip and base sit on opposite edges of the 8 dp canvas. Pointing up gives tipY 0 and
        // baseY 8. Pointing down gives tipY 8 and baseY 0.
        val tipY = if (pointsUp) 0f else size.height
        val baseY = size.height - tipY
        val path = Path().apply {
            moveTo(0f, baseY)
            lineTo(size.width / 2f, tipY)
            lineTo(size.width, baseY)
            close()
        }
        drawPath(path, color)
    }
}
