/*
 * Wraps content in a reveal canvas and scaffold that draw overlay content around one revealed
 * element, and picks that element from a flow of keys. One canvas state is remembered here and
 * passed to both the canvas and the scaffold, so they share it. Each key the flow emits is handed
 * to the reveal state in order.
 */
package app.coachmark

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.reveal.CanvasSpec
import app.reveal.DefaultCanvasSpec
import kotlinx.coroutines.flow.Flow
import app.reveal.Aligner
import app.reveal.RevealCanvas
import app.reveal.RevealScaffold
import app.reveal.RevealState
import app.reveal.rememberRevealCanvasState

@Composable
fun CoachmarkContent(
    revealState: RevealState,
    content: @Composable () -> Unit,
    overlayContent: @Composable Aligner.(key: Any) -> Unit,
    keys: Flow<Any?>,
    onOverlayClick: (key: Any) -> Unit,
    modifier: Modifier = Modifier,
    canvasSpec: CanvasSpec = DefaultCanvasSpec(),
) {
    val canvasState = rememberRevealCanvasState()

    RevealCanvas(
        canvasState,
        modifier = Modifier.fillMaxSize(),
        canvasSpec = canvasSpec,
    ) {
        RevealScaffold(
            canvasState = canvasState,
            modifier = modifier,
            onOverlayClick = onOverlayClick,
            revealState = revealState,
            overlayContent = overlayContent,
        ) {
            content()
        }
    }

    // Keyed on Unit, the collection starts once and is not restarted when a later recomposition
    // passes a different flow or reveal state.
    LaunchedEffect(Unit) {
        keys.collect { key -> emit(revealState, key) }
    }
}

// A non-null key reveals its element, null hides the current one.
private suspend fun emit(revealState: RevealState, key: Any?) {
    if (key != null) {
        revealState.show(key)
    } else {
        revealState.hide()
    }
}
