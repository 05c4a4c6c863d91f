package drawer

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Connects a view to its repository while the lifecycle is started: the repository's states to the
 * view, and the view's events back.
 */
interface ViewBinder {

  fun bindRepository(disposables: CompositeDisposable)

  fun bindView(disposables: CompositeDisposable)
}
