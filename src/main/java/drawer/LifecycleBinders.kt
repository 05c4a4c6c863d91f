/*
 * Registers the binders with this lifecycle. By default, each call gets a fresh
 * CompositeDisposable that all of its binders share.
 */
package drawer

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun Lifecycle.observeViewBinders(
  viewBinders: List<ViewBinder>,
  disposables: CompositeDisposable = CompositeDisposable()
) {
  addObserver(
    ViewBinderObserver(
      viewBinders = viewBinders,
      disposables = disposables
    )
  )
}
