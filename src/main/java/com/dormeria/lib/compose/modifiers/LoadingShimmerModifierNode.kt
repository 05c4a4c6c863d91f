/*
 * Draws a shimmer over content while a predicate holds. When attached, the node starts an endless
 * linear animation of a value from 0 to 1 that restarts every second. Each draw paints the content
 * first. If the predicate returns true, it then covers the content with opaque white and a
 * diagonal gradient whose end point scales with that value. Reading the animated value inside draw
 * makes its changes trigger redraws.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlinx.coroutines.launch
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier

@Suppress("MagicNumber")
internal class LoadingShimmerModifierNode(
    var gradientColor: Color,
    var predicate: () -> Boolean
) : Modifier.Node(), DrawModifierNode {

    /**
     * Both edges are at 0.67 alpha and the middle is at 0.34, giving a lighter band that sweeps
     * across; the list is built once from the color given at construction.
     */
    private val colors = listOf(
        gradientColor.copy(alpha = 0.67f),
        gradientColor.copy(alpha = 0.34f),
        gradientColor.copy(alpha = 0.67f)
    )
    /**
     * This is animation progress from 0 to 1 that scales the gradient's end point, not a
     * transparency value.
     */
    private val alpha = Animatable(0f)

    override fun ContentDrawScope.draw() {
        drawContent()
        // Checked on every draw; when it returns false, the content is shown with no overlay.
        if (predicate()) {
            // The gradient end moves with the animation progress
            val brush = ShaderBrush(
                LinearGradientShader(
                    from = Offset(x = 0f, y = 0f),
                    to = Offset(
                        x = size.height * alpha.value,
                        y = size.width * 1.5f * alpha.value
                    ),
                    colors = colors
                )
            )
            // The opaque white fill hides the real content, so only the gradient shows while
            // loading.
            drawRect(color = Color.White)
            drawRect(brush = brush)
        }
    }

    override fun onAttach() {
        // The node's coroutineScope is cancelled when the node detaches, which stops this
        // otherwise endless animateTo call; each cycle jumps back to 0 and runs to 1 over 1000 ms.
        coroutineScope.launch {
            alpha.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1000, easing = LinearEasing))
            )
        }
    }
}
