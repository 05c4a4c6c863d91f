package app.mapping

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the add-card and SEPA view models: Rx subscriptions go into [disposables], which is
 * disposed when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    fun disposables(): CompositeDisposable = disposables

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The flags the subclasses repeat as their own; the same value as app.ui.BaseViewModel's. */
        const val DEFAULT_FLAGS = app.ui.BaseViewModel.DEFAULT_FLAGS

        /** The request code PaymentViewModel repeats as its REQUEST_CODE; nothing reads it yet. */
        const val BASE_REQUEST_CODE = 0
    }
}
