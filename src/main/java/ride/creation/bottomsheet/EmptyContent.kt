package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import app.rx.DisposableBinder

/**
 * The bottom sheet of an ended ride: it shows nothing.
 */
object EmptyContent : DisposableBinder {
    override val events: @Composable () -> Unit = {}
}
