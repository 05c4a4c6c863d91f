package app.rx

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A bottom sheet's content shown on a fragment of type [F] that binds its subscriptions in
 * bindDisposables. It is a [BottomSheetContentBuilder] whose bindFragment is that binding, so
 * asDisposableBinder() shows it where a [DisposableBinder] is wanted.
 */
interface CoreBottomSheetContent<F : Fragment> : BottomSheetContentBuilder<F> {

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindDisposables(fragment: F, disposables: CompositeDisposable) {}

    override fun bindFragment(fragment: F, disposables: CompositeDisposable) = bindDisposables(fragment, disposables)
}
