package app.rx

import androidx.fragment.app.Fragment
import coroutines.CoroutineBlock
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The default bindDisposables does nothing, so implementers override it only when needed.
 */
interface DisposableBinder {
    val events: CoroutineBlock

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindDisposables(fragment: Fragment, disposables: CompositeDisposable) {}
}
