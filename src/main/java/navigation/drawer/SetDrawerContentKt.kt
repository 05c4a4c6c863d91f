/*
 * Installs the navigation drawer into a ComposeView through the shared coachmark screen helper.
 * The helper gets a screen key, default coachmark items, the view state, a maximum show delay, bar
 * padding, a builder for the drawer content and a builder for the overlay. The content builder
 * draws the drawer, closes it on back press and reports clicks as DrawerAction values.
 */
package navigation.drawer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.build.BuildStrings
import app.coachmark.setScreenCoachmarkContent
import app.config2.AppConfig
import app.reveal.RevealState
import app.resources.AppResourceIds
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

internal fun ComposeView.setDrawerContent(
    viewState: @Composable () -> State<DrawerContentState>,
    drawerOpenState: @Composable () -> State<Boolean>,
    showCoachmark: Flow<Unit>,
    coachmarkScreenShowMaxDelay: Long = AppConfig.defaultCoachmarkDelay,
    onClicked: (DrawerAction) -> Unit,
) {
    val coachmarkItems = defaultItems()
    // Keeps the content clear of the status and navigation bars; it is given to the helper as its
    // last argument.
    val contentPadding = Modifier.navigationBarsPadding().statusBarsPadding()
    setScreenCoachmarkContent(
        "navigation_drawer",
        coachmarkItems,
        { state, revealState, contentLoadedCallback ->
            drawerContentLayout(
                drawerOpenState,
                onClicked,
                showCoachmark,
                state,
                revealState,
                contentLoadedCallback,
            )
        },
        { key, onButtonClicked -> OverlayContent(key, onButtonClicked) },
        viewState,
        coachmarkScreenShowMaxDelay,
        contentPadding,
    )
}

@Composable
private fun drawerContentLayout(
    drawerOpenState: @Composable () -> State<Boolean>,
    onClicked: (DrawerAction) -> Unit,
    showCoachmark: Flow<Unit>,
    state: State<DrawerContentState>,
    revealState: RevealState,
    contentLoadedCallback: () -> Unit,
) {
    // BackHandler is only composed while the drawer is open, so a closed drawer leaves back
    // presses to other handlers.
    if (drawerOpenState().value) {
        // Back press closes the open drawer
        BackHandler(drawerOpenState().value) {
            onClicked(DrawerAction.DrawerClosed)
        }
    }

    // The version label fills the drawerVersion resource with the build's version name.
    DrawerContent(
        state = state.value,
        revealState = revealState,
        version = TextRef.ofResource(
            AppResourceIds.drawerVersion,
            stringResource(BuildStrings.versionName),
        ),
        onClicked = onClicked,
    )

    // The Unit key starts the collection once, when this content enters composition, and every
    // later emission of showCoachmark calls contentLoadedCallback.
    LaunchedEffect(Unit) {
        showCoachmark.collect { contentLoadedCallback() }
    }
}
