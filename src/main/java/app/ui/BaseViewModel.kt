package app.ui

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of view models that hold Rx subscriptions: they go into [disposables], which is disposed
 * when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    /** [disposables], under the name the review view model adds to. */
    protected val compositeDisposable: CompositeDisposable get() = disposables

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The flags the subclasses repeat as their own DEFAULT_FLAGS. */
        const val DEFAULT_FLAGS = 0
    }
}
