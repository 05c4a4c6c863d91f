package app.coachmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import kotlinx.collections.immutable.ImmutableList

/**
 * Puts a ScreenContainer into this view and forwards every argument to it unchanged and in the
 * same order.
 */
public fun ComposeView.setScreenCoachmarkContent(
    persistenceKey: String,
    chains: ImmutableList<CoachmarkChain>,
    content: @Composable
    (@Suppress(
        "COMPOSE_APPLIER_CALL_MISMATCH", "KDocMissingDocumentation"
    ) Modifier) -> Unit,
    overlayContent: @Composable
    (@Suppress(
        "COMPOSE_APPLIER_CALL_MISMATCH", "KDocMissingDocumentation"
    ) Modifier) -> Unit,
    state: @Composable () -> Unit,
    overlayColor: Color,
    modifier: Modifier
) {
    // setContent replaces whatever this view showed before, so calling this again swaps the whole
    // screen.
    setContent {
        ScreenContainer(
            persistenceKey, chains, content, overlayContent, state, overlayColor, modifier
        )
    }
}
