// Stands in for the outside reveal (coach-mark) library, whose Android artifact the registry doesn't serve.
package app.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun rememberRevealState(): RevealState = remember { RevealState() }

/**
 * Registers this element's bounds under [key], so the overlay can cut a hole around it.
 */
fun Modifier.rebound(key: Any, state: RevealState): Modifier =
    onGloballyPositioned { state.bounds[key] = it.boundsInWindow() }
