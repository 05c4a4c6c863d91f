package sheet

import androidx.compose.runtime.Composable
import app.rx.DisposableBinder

/**
 * A bottom sheet shown on a fragment of type [F]: its composable content, which is what the
 * sheet host draws.
 */
interface BottomSheetContent<F> : DisposableBinder {
    val content: @Composable () -> Unit

    override val events: @Composable () -> Unit
        get() = content
}
