/*
 * Builds a Compose outline for a tab: a rectangle with rounded outer corners and two semicircular
 * notches cut into its right edge, centred on its height. createOutline picks notch sizes from
 * withTopCorners, converts dp to pixels, and wraps the path from createTabPath. The path runs
 * clockwise from the top-left: along the top, down the right edge through both notches, across the
 * bottom, then up the left edge.
 */
package publictransport.tickets.ui

import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * With withTopCorners false, only borderCorner and arrowSize become zero, so the notches shrink to
 * points; arrowLeft keeps its 32dp default and the outer corners stay rounded.
 */
internal class TabShape(private val withTopCorners: Boolean = true) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val borderCorner = if (withTopCorners) 20.dp.dpToPx else 0.dp.dpToPx
        val arrowSize = if (withTopCorners) 28.dp.dpToPx else 0.dp.dpToPx
        return Outline.Generic(
            createTabPath(
                size = size,
                borderCorner = borderCorner,
                arrowSize = arrowSize
            )
        )
    }

    companion object {

        /**
         * Multiplies dp by the system display metrics density; at density 2, 20.dp gives 40f.
         */
        private val Dp.dpToPx: Float
            get() = value * Resources.getSystem().displayMetrics.density

        /**
         * arrowLeft both ends the first top line and sizes the square each outer corner arc sits
         * in, giving corners radius arrowLeft / 2; borderCorner is each notch's diameter, and
         * arrowSize is the straight gap between the notches.
         */
        fun createTabPath(
            size: Size,
            arrowLeft: Float = 32.dp.dpToPx,
            borderCorner: Float = 20.dp.dpToPx,
            arrowSize: Float = 28.dp.dpToPx
        ): Path {
            // Example at density 1 with the defaults and height 200: topLinePoint = 32 + (200 - 64
            // - 40 - 28) / 2 = 66, so the notches span 66–86 and 114–134, centred on 100. Each
            // notch arc starts at its top (270°) and sweeps -180° through 180°, curving inward to
            // width - 10. If the height is below 2 * arrowLeft + 2 * borderCorner + arrowSize, the
            // bracket goes negative and topLinePoint falls above arrowLeft.
            return Path().apply {
                // After reset, the current point is the origin, so the first lineTo draws from (0,
                // 0). Every arcTo uses forceMoveTo false, which first draws a straight line to the
                // arc's start, and these lines form the edges between corners and notches.
                reset()
                // start of the top edge
                lineTo(x = arrowLeft, y = 0f)
                // vertical start of the first notch, so that both notches sit centred between the corners
                val topLinePoint: Float =
                    arrowLeft + (size.height - arrowLeft * 2f - borderCorner * 2f - arrowSize) / 2f
                // top right corner
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - arrowLeft,
                            y = 0f
                        ),
                        size = Size(
                            width = arrowLeft,
                            height = arrowLeft
                        )
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // notches are centred on the right edge
                val halfBorderCorner = borderCorner / 2f
                // first notch on the right edge
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - halfBorderCorner,
                            y = topLinePoint
                        ),
                        size = Size(
                            width = borderCorner,
                            height = borderCorner
                        )
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = -180f,
                    forceMoveTo = false
                )
                // second notch on the right edge
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - halfBorderCorner,
                            y = topLinePoint + borderCorner + arrowSize
                        ),
                        size = Size(
                            width = borderCorner,
                            height = borderCorner
                        )
                    ),
                    startAngleDegrees = 270f,
                    sweepAngleDegrees = -180f,
                    forceMoveTo = false
                )
                // bottom right corner
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = size.width - arrowLeft,
                            y = size.height - arrowLeft
                        ),
                        size = Size(
                            width = arrowLeft,
                            height = arrowLeft
                        )
                    ),
                    startAngleDegrees = 0f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // bottom left corner
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = 0f,
                            y = size.height - arrowLeft
                        ),
                        size = Size(
                            width = arrowLeft,
                            height = arrowLeft
                        )
                    ),
                    startAngleDegrees = 90f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // top left corner
                arcTo(
                    rect = Rect(
                        offset = Offset(
                            x = 0f,
                            y = 0f
                        ),
                        size = Size(
                            width = arrowLeft,
                            height = arrowLeft
                        )
                    ),
                    startAngleDegrees = 180f,
                    sweepAngleDegrees = 90f,
                    forceMoveTo = false
                )
                // Closes from the top-left arc's end at (arrowLeft / 2, 0) back to the origin
                // where the contour began.
                close()
            }
        }
    }
}
