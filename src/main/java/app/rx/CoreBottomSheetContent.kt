package app.rx

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A bottom sheet's content that binds its subscriptions to the fragment of type [F] it is shown on,
 * through [bindDisposables].
 */
interface CoreBottomSheetContent<F : Fragment> : BottomSheetContentBuilder<F> {

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindDisposables(fragment: F, disposables: CompositeDisposable) {}

    override fun bindFragment(fragment: F, disposables: CompositeDisposable) = bindDisposables(fragment, disposables)
}

/**
 * Subscribes to [source] on the main thread and adds the subscription to [disposables].
 */
internal fun <T : Any> subscribeTo(source: Observable<T>, disposables: CompositeDisposable, block: (T) -> Unit) =
    source.subscribeTo(disposables, block = block)
