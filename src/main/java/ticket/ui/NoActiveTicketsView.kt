/*
 * Draws a fixed-height, full-width box clipped to the tab shape, with a dashed outline behind it
 * and a centered, theme-colored message. The single composable takes no input and reads its colors
 * and text from the theme and from string resources.
 */
package ticket.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ticketing2.StringIds2
import app.theme.getThemeColors
import publictransport.tickets.ui.TabShape

/**
 * Utility object for rendering a consistent container with dashed border for the "no active tickets" state.
 */
object NoActiveTicketsView {

    /**
     * Displays a dashed border container when no active tickets are available.
     */
    @Composable
    fun showNoActiveTickets() {
        // Read in the composable body and captured by the drawBehind lambda, which runs later, in
        // the draw phase.
        val borderColor = getThemeColors().borderColor
        Box(
            modifier = Modifier
                .height(132.dp)
                .fillMaxWidth()
                .graphicsLayer {
                    // clip = true makes the layer clip what is drawn inside it, including the
                    // drawBehind stroke that follows, to this shape.
                    shape = TabShape()
                    clip = true
                }
                .drawBehind {
                    // The stroke is 2dp turned into pixels (4px at density 2), dashed 10px on and
                    // 10px off, starting at phase 0.
                    drawPath(
                        path = TabShape.createTabPath(size),
                        color = borderColor,
                        style = Stroke(
                            width = 2.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        )
                    )
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(StringIds2.noActiveTicketsMessage),
                color = getThemeColors().textColor,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
