// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.ui.graphics.Color

/**
 * How the reveal overlay is drawn: its dim colour and how long after show() it appears.
 */
interface CanvasSpec {
    val overlayColor: Color
    val delayMillis: Long
}
