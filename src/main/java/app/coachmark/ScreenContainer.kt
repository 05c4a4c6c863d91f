/*
 * Hosts a themed screen with coachmarks on top. A controller, remembered per persistence key and
 * chain list, supplies the key flow that drives the reveal state, and clicking an overlay
 * dismisses its key. Screen content receives the current state, the reveal state and a callback
 * that reloads the controller; overlay content receives a key and a callback that advances the
 * controller.
 */
package app.coachmark

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import app.reveal.OffsetCanvasSpec
import app.reveal.Aligner
import app.reveal.RevealState
import app.reveal.rememberRevealState
import app.theme.AppTheme
import app.theme.getThemeColors

@Composable
fun <T> ScreenContainer(
    persistenceKey: String,
    chains: ImmutableList<DriverData>,
    content: @Composable (T, RevealState, () -> Unit) -> Unit,
    overlayContent: @Composable Aligner.(Any, () -> Unit) -> Unit,
    state: @Composable () -> T,
    offset: Long,
    modifier: Modifier = Modifier,
) {
    val controller = rememberCoachmarkManager(persistenceKey, chains)
    val revealState = rememberRevealState()

    AppTheme {
        val spec = OffsetCanvasSpec(offset)

        CoachmarkContent(
            revealState = revealState,
            keys = controller.state,
            onOverlayClick = { key -> controller.dismissKey(key) },
            canvasSpec = spec,
            content = {
                Surface(
                    modifier = modifier,
                    color = getThemeColors().background,
                ) {
                    Box {
                        content(
                            state(),
                            revealState,
                        ) {
                            // Restart with every chain key that is still present in the reveal state.
                            controller.reload(
                                chains.flatMap { chain ->
                                    chain.keys.filter {
                                        // Only keys for which isRevealed is false pass, taken
                                        // chain by chain in list order, so the result is one flat
                                        // list across all chains.
                                        !revealState.isRevealed(it)
                                    }
                                }
                            )
                        }
                    }
                }
            },
            overlayContent = { key ->
                overlayContent(key) {
                    controller.advance()
                }
            }
        )
    }
}

@Composable
private fun rememberCoachmarkManager(
    persistenceKey: String,
    chains: ImmutableList<DriverData>,
): CoachmarkController = remember(persistenceKey, chains) {
    createCoachmarkComponent(persistenceKey, chains).manager
}
