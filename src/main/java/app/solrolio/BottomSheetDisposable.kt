package app.solrolio

import androidx.compose.runtime.DisposableEffectResult
import disposables.DisposableContainer

/**
 * Disposes the bound container when the effect leaves composition or its key changes.
 */
class BottomSheetDisposable(private val container: DisposableContainer) : DisposableEffectResult {
    override fun dispose() {
        container.dispose()
    }
}
