package app.rx

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A [BottomSheetContentBuilder] that binds its subscriptions in [bindDisposables]; binding the
 * sheet to its fragment calls it.
 */
interface CoreBottomSheetContent<F : Fragment> : BottomSheetContentBuilder<F> {

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindDisposables(fragment: F, disposables: CompositeDisposable) {}

    override fun bindFragment(fragment: F, disposables: CompositeDisposable) = bindDisposables(fragment, disposables)
}
