// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.ui.graphics.Color

open class DefaultCanvasSpec(
    override val overlayColor: Color = Color(0xCC000000),
    override val delayMillis: Long = 0L,
) : CanvasSpec
