package app.rx

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Shows a [BottomSheetContentBuilder] where a [DisposableBinder] is wanted (its getEvents() and
 * DisposableBinder's events property cannot live on one class). Two adapters of the same sheet
 * are equal, so a stream of them stays distinct per sheet.
 */
data class BuilderBinder<F : Fragment>(val builder: BottomSheetContentBuilder<F>) : DisposableBinder {

    override val events: @Composable () -> Unit get() = builder.getEvents()

    /** The sheet is shown only on the fragment type it was built for. */
    @Suppress("UNCHECKED_CAST")
    override fun bindDisposables(fragment: Fragment, disposables: CompositeDisposable) {
        builder.bindFragment(fragment as F, disposables)
    }
}

/** This sheet as a [DisposableBinder]. */
fun <F : Fragment> BottomSheetContentBuilder<F>.asDisposableBinder(): DisposableBinder = BuilderBinder(this)
