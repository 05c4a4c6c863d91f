/*
 * Keeps the drawer overlay content as one stored composable lambda, so every caller shares the
 * same instance.
 */
package navigation.drawer

import androidx.compose.runtime.Composable
import app.reveal.Aligner

internal object DrawerContentSingletons {
    val drawerContentLambda: @Composable Aligner.(Any, () -> Unit) -> Unit = { key, buttonClickedCallback ->
        OverlayContent(key, buttonClickedCallback)
    }
}
