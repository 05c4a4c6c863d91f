package app.mapping

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of screen view models that own Rx resources: whatever goes into [disposableBag] is disposed
 * when the view model is cleared.
 */
abstract class BaseScreen : ViewModel() {

    private val disposables = CompositeDisposable()

    fun disposableBag(): CompositeDisposable = disposables

    override fun onCleared() {
        disposables.dispose()
    }
}
