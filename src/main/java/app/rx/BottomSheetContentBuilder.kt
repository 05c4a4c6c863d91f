package app.rx

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A bottom sheet's content shown on a fragment of type [F]: the composable content and the
 * subscriptions the sheet binds to that fragment. The default bindFragment binds nothing.
 */
interface BottomSheetContentBuilder<F : Fragment> {

    fun getEvents(): @Composable () -> Unit

    /**
     * Bind your subscriptions here by adding them to [disposables].
     */
    fun bindFragment(fragment: F, disposables: CompositeDisposable) {}
}
