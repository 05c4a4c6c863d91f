package app.checkout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.text.TextRef
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * What [PaypalMethodFragment] binds: busy flag, message, retry visibility, cancel button position
 * and the completion of the flow.
 */
abstract class AddPaypalViewModel : ViewModel() {

    /** Disposed when the view model is cleared. */
    protected val disposables = CompositeDisposable()

    abstract val subtitleState: Observable<Boolean>

    abstract val loadingState: Observable<TextRef>

    abstract val actionEvent: Completable

    abstract val errorState: Observable<Boolean>

    abstract val titleState: Observable<ButtonPosition>

    /** The message under the name the fragment reads it by. */
    val loadingNextValue: Observable<TextRef> get() = loadingState

    abstract fun attachFragmentManager(hostActivity: FragmentActivity)

    override fun onCleared() {
        disposables.clear()
    }
}
