/*
 * Adapts a CompositeDisposable into a Compose effect result, so ending the effect disposes it.
 */
package app.solrolio

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BottomSheetDisposable(private val container: CompositeDisposable) : DisposableEffectResult {
    override fun dispose() {
        container.dispose()
    }
}
