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
import d0.g2_2
import h1.v5_2

/**
 * The same state goes to topBar, bottomBar and content; a null bar leaves its slot empty.
 */
@Composable
fun ScaffoldScreenContainer(
    content: @Composable (v5_2, SnackbarHostState) -> Unit,
    state: v5_2,
    modifier: Modifier = Modifier,
    topBar: (@Composable (v5_2) -> Unit)? = null,
    bottomBar: (@Composable (v5_2) -> Unit)? = null
) {

    // Its snackbarHostState feeds both the SnackbarHost slot and content, so snackbars that
    // content shows appear in this scaffold.
    val scaffoldState = rememberScaffoldState()

    AppTheme {

        val containerModifier = g2_2.a(modifier)
        // Read inside AppTheme and applied to both the Scaffold and the inner Box.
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
                    content.invoke(state, scaffoldState.snackbarHostState)
                }
            },
        )
    }
}
