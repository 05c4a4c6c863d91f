// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/**
 * Shared by RevealCanvas, which draws the overlay, and RevealScaffold, which supplies it.
 */
class RevealCanvasState {
    internal var spec: CanvasSpec by mutableStateOf(DefaultCanvasSpec())
    internal var origin: Offset by mutableStateOf(Offset.Zero)
    internal var overlay: (@Composable () -> Unit)? by mutableStateOf(null)
}
