package app.rx

import androidx.fragment.app.Fragment
import androidx.compose.runtime.Composable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The default bindDisposables does nothing, so implementers override it only when needed.
 */
interface DisposableBinder {
    val events: @Composable () -> Unit

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindDisposables(fragment: Fragment, disposables: CompositeDisposable) {}
}
