// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/**
 * Marks overlay content that RevealScaffold places next to the revealed element (below it, or above
 * it where there is no room below).
 */
object OverlayAnchor

fun Modifier.anchor(anchor: OverlayAnchor): Modifier = layoutId(anchor)
