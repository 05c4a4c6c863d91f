/*
 * Sets a ComposeView's content to a ScreenContainer and passes every argument through unchanged.
 * The content lambda gets the produced state, a RevealState and a callback. The overlay content
 * runs with an Aligner receiver and gets a key and a callback.
 */
package app.coachmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.reveal.Aligner
import app.reveal.RevealState
import kotlinx.collections.immutable.ImmutableList

public fun <T> ComposeView.setScreenCoachmarkContent(
    persistenceKey: String,
    chains: ImmutableList<CoachmarkChain>,
    content: @Composable
    (@Suppress(
        "COMPOSE_APPLIER_CALL_MISMATCH", "KDocMissingDocumentation"
    ) T, RevealState, () -> Unit) -> Unit,
    overlayContent: @Composable
    Aligner.(@Suppress(
        "COMPOSE_APPLIER_CALL_MISMATCH", "KDocMissingDocumentation"
    ) Any, () -> Unit) -> Unit,
    state: @Composable () -> T,
    overlayColor: Long,
    modifier: Modifier
) {
    setContent {
        ScreenContainer(
            persistenceKey, chains, content, overlayContent, state, overlayColor, modifier
        )
    }
}
