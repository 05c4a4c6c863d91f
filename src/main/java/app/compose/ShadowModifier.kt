/*
 * Draws the element's bounds as a solid or blurred rectangle behind its content, shifted by the
 * given offsets, so it acts as a drop shadow.
 */
package app.compose

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.shadow(
    color: Color,
    offsetX: Dp,
    offsetY: Dp,
    blurRadius: Dp
) = drawBehind {
    drawIntoCanvas {
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // BlurMaskFilter needs a positive radius, so a zero radius leaves the rectangle sharp.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                blurRadius.toPx(),
                BlurMaskFilter.Blur.NORMAL
            )
        }
        frameworkPaint.color = color.toArgb()
        it.drawRect( // drawRect needs pixel dimensions
            left = offsetX.toPx(),
            top = offsetY.toPx(),
            right = offsetX.toPx() + size.width,
            bottom = offsetY.toPx() + size.height,
            paint = paint
        )
    }
}
