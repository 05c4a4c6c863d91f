/*
 * Hosts Compose content in a View. createComposeView builds a ComposeView from the fragment's
 * context and hands it to setScreenContent, which wraps the content in ScreenContainer, while
 * setScaffoldScreenContent wraps it in ScaffoldScreenContainer with state and optional bars.
 */
package app.compose

import android.view.View
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.createComposeView(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
): View = ComposeView(requireContext())
    .setScreenContent(modifier, content)

fun ComposeView.setScreenContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
): ComposeView {
    setContent {
        ScreenContainer(modifier, content)
    }
    return this
}

/**
 * A remembered State of Unit that can serve as the state argument when a scaffold screen has none.
 */
@Composable
fun noOpState(): State<Unit> = remember { mutableStateOf(Unit) }

fun <T> ComposeView.setScaffoldScreenContent(
    modifier: Modifier = Modifier,
    state: @Composable () -> State<T>,
    topBar: @Composable ((State<T>) -> Unit)? = null,
    bottomBar: @Composable ((State<T>) -> Unit)? = null,
    content: @Composable (State<T>, SnackbarHostState) -> Unit
): ComposeView {
    // state() is called inside composition, so it may remember or collect values.
    setContent {
        ScaffoldScreenContainer(content, state(), modifier, topBar, bottomBar)
    }
    return this
}
