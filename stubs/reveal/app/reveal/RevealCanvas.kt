// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * RevealScaffold passes its overlay to RevealCanvas through the shared RevealCanvasState, and
 * RevealCanvas draws it on top of its content. The scaffold offers an overlay only once a key is
 * revealed, that key's bounds are known and the spec's delay has passed; the delay starts again
 * whenever the key changes. The overlay dims the whole canvas and clears a rounded hole over the
 * element's bounds, shifted by the canvas's window origin. Content marked with OverlayAnchor sits
 * below the hole, or above it where there is no room below, and is centred on the hole within the
 * canvas width. All other content goes at the top left.
 */
@Composable
fun rememberRevealCanvasState(): RevealCanvasState = remember { RevealCanvasState() }

/**
 * Draws [content] and, on top of it, the overlay that a RevealScaffold inside it supplies.
 */
@Composable
fun RevealCanvas(
    canvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
    canvasSpec: CanvasSpec = DefaultCanvasSpec(),
    content: @Composable () -> Unit,
) {
    SideEffect { canvasState.spec = canvasSpec }
    Box(modifier.onGloballyPositioned { canvasState.origin = it.positionInWindow() }) {
        content()
        canvasState.overlay?.invoke()
    }
}

/**
 * Shows [content]; while [revealState] reveals a key whose element is known, the canvas dims
 * everything but that element and shows [overlayContent] for the key next to it. A tap on the dim
 * area calls [onOverlayClick].
 */
@Composable
fun RevealScaffold(
    canvasState: RevealCanvasState,
    modifier: Modifier = Modifier,
    onOverlayClick: (key: Any) -> Unit = {},
    revealState: RevealState,
    overlayContent: @Composable Aligner.(key: Any) -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier) { content() }

    val key = revealState.revealedKey
    var shown by remember(key) { mutableStateOf(false) }
    LaunchedEffect(key) {
        if (key != null) {
            delay(canvasState.spec.delayMillis)
            shown = true
        }
    }
    val bounds = key?.let { revealState.bounds[it] }
    val overlay: (@Composable () -> Unit)? = if (key != null && bounds != null && shown) {
        {
            RevealOverlay(
                key = key,
                hole = bounds.translate(-canvasState.origin),
                color = canvasState.spec.overlayColor,
                onClick = onOverlayClick,
                overlayContent = overlayContent,
            )
        }
    } else {
        null
    }
    SideEffect { canvasState.overlay = overlay }
}

@Composable
private fun RevealOverlay(
    key: Any,
    hole: Rect,
    color: Color,
    onClick: (key: Any) -> Unit,
    overlayContent: @Composable Aligner.(key: Any) -> Unit,
) {
    Layout(
        content = { OverlayAligner.overlayContent(key) },
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
            .drawBehind {
                drawRect(color)
                drawRoundRect(
                    color = Color.Black,
                    topLeft = hole.topLeft,
                    size = hole.size,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    blendMode = BlendMode.Clear,
                )
            }
            .pointerInput(key) { detectTapGestures { onClick(key) } },
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it to it.measure(loose) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { (measurable, placeable) ->
                if (measurable.layoutId == OverlayAnchor) {
                    // Below the element, or above it where there is no room below.
                    val below = hole.bottom.roundToInt()
                    val y = if (below + placeable.height <= constraints.maxHeight) below
                    else max(0, hole.top.roundToInt() - placeable.height)
                    val x = (hole.center.x - placeable.width / 2f).roundToInt()
                        .coerceIn(0, max(0, constraints.maxWidth - placeable.width))
                    placeable.place(x, y)
                } else {
                    placeable.place(0, 0)
                }
            }
        }
    }
}

/**
 * Aligns overlay content horizontally within the overlay's width.
 */
private object OverlayAligner : Aligner {
    override fun align(
        modifier: Modifier,
        revealMeasurer: RevealMeasurer?,
        alignment: Alignment.Horizontal,
        enabled: Boolean,
    ): Modifier = if (enabled) modifier.fillMaxWidth().wrapContentWidth(alignment) else modifier
}
