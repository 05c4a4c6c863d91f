/*
 * Draws a bottom sheet surface whose children come from the binder's events(), and gives the
 * binder a CompositeDisposable that lasts as long as this composable keeps the same binder.
 */
package app.solrolio

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.rx.DisposableBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.theme.AppTheme

@Composable
fun BottomSheetContent(
    fragment: SolroLioFragment,
    content: DisposableBinder,
    modifier: Modifier = Modifier,
    animationEnd: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(AppTheme.colors.surface)
            .fillMaxWidth()
            .heightIn(min = 100.dp)
            .animateContentSize { _, _ -> animationEnd() }
            .then(modifier),
        content = {
            content.events()
        }
    )

    // Keyed on content, so a new binder disposes the old container before a fresh one is created
    // and bound.
    DisposableEffect(content) {
        val disposableContainer = CompositeDisposable()

        // Bind fragment to disposable container
        content.bindDisposables(fragment, disposableContainer)

        BottomSheetDisposable(disposableContainer)
    }
}
