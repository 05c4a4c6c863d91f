package app.solrolio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.rx.DisposableBinder

/**
 * The banner above the booking map: the bottom sheet content the fragment binds, with
 * onDismissed run when its size animation ends.
 */
@Composable
fun SolroLioBanner(fragment: SolroLioFragment, content: DisposableBinder, modifier: Modifier, onDismissed: () -> Unit) =
    BottomSheetContent(fragment, content, modifier, onDismissed)
