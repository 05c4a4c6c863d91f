/*
 * Wraps a screen in AppTheme and a Material Scaffold, handing one shared State to the top bar,
 * bottom bar and content so all three read the same value. The content also gets the scaffold's
 * SnackbarHostState, so snackbars it shows appear in the scaffold's SnackbarHost.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.getThemeColors
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.State

@Composable
fun <T> ScaffoldScreenContainer(
    content: @Composable (State<T>, SnackbarHostState) -> Unit,
    state: State<T>,
    modifier: Modifier = Modifier,
    topBar: (@Composable (State<T>) -> Unit)? = null,
    bottomBar: (@Composable (State<T>) -> Unit)? = null
) {

    // Remembered across recompositions; its snackbarHostState is the one passed to the content
    // below.
    val scaffoldState = rememberScaffoldState()

    AppTheme {

        // imePadding keeps the whole scaffold out from under the soft keyboard.
        val containerModifier = modifier.imePadding()
        val colorsBackground = getThemeColors().background

        Scaffold(
            modifier = containerModifier,
            scaffoldState = scaffoldState,
            topBar = { topBar?.invoke(state) },
            snackbarHost = { SnackbarHost(it) },
            // The bottom bar is placed in the floating action button slot.
            floatingActionButton = { bottomBar?.invoke(state) },
            backgroundColor = colorsBackground,
            content = {
                Box(
                    modifier = Modifier
                        .background(getThemeColors().background)
                        .padding(it)
                ) {
                    // The Box applies the scaffold's inner padding, so the content is not drawn
                    // beneath the top bar.
                    content.invoke(state, scaffoldState.snackbarHostState)
                }
            },
        )
    }
}
