/*
 * Adds a one-time hint animation to content: when enabled, it shifts the content sideways and
 * back, then calls onFinished. The element carries the settings and copies them into the node on
 * update; the node runs the animation from onAttach and offsets placement by the animated value in
 * measure, so the child's size and constraints stay as they are.
 */
package com.dormeria.feature.messagecenter.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun Modifier.demonstrateSlide(
    enabled: Boolean,
    onFinished: () -> Unit,
): Modifier = this then DemonstrateSlideModifierElement(enabled, onFinished)

private data class DemonstrateSlideModifierElement(
    private val enabled: Boolean,
    private val onFinished: () -> Unit,
) : ModifierNodeElement<DemonstrateSlideModifierNode>() {
    override fun create(): DemonstrateSlideModifierNode {
        return DemonstrateSlideModifierNode(
            enabled = enabled,
            onFinished = onFinished,
        )
    }

    // Only the fields change here; the animation starts in onAttach, so turning enabled on after
    // attach does not start it, while a new onFinished is still the one called at the end.
    override fun update(node: DemonstrateSlideModifierNode) {
        node.enabled = enabled
        node.onFinished = onFinished
    }
}

private class DemonstrateSlideModifierNode(
    var enabled: Boolean,
    var onFinished: () -> Unit,
) : Modifier.Node(), LayoutModifierNode {
    /**
     * Horizontal offset in pixels, 0 meaning in place; a negative value moves the content left.
     */
    val offsetAnimatable = Animatable(0f)

    // After a short delay, slides the content to the left and back, then reports completion.
    override fun onAttach() {
        if (!enabled) return
        coroutineScope.launch {
            delay(2000)
            // The return spring is launched from this frame callback only once a frame reports
            // exactly -172, and its own final frame at exactly 0 triggers onFinished.
            offsetAnimatable.animateTo(-172f, animationSpec = spring(stiffness = 200f), block = {
                if (value == -172f) {
                    coroutineScope.launch {
                        offsetAnimatable.animateTo(0f, animationSpec = spring(stiffness = 200f), block = {
                            if (value == 0f) {
                                onFinished()
                            }
                        })
                    }
                }
            })
        }
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        return layout(
            width = placeable.width,
            height = placeable.height,
        ) {
            // Reading the value inside the placement block lets each animation frame re-place the
            // content; e.g. -171.6 rounds to a 172 px shift left.
            placeable.place(offsetAnimatable.value.roundToInt(), 0)
        }
    }
}
