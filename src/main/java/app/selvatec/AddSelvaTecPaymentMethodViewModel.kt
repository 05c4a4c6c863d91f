package app.selvatec

import androidx.lifecycle.ViewModel
import app.contract.ResettableValue
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The SelvaTec payment method view model as its fragment and screen drive it.
 */
internal abstract class AddSelvaTecPaymentMethodViewModel : ViewModel() {
    abstract fun observeLoading(): Observable<Boolean>

    abstract fun updateCanGoBack(canGoBack: Boolean)

    abstract fun notifyComplete()

    abstract fun updateProgress(progress: Int)

    abstract fun loadSelvaTecUrl(type: PaymentMethodRoute)

    abstract fun firstBackPressed(): Single<Unit>

    abstract fun observeCompletion(): Observable<Unit>

    abstract fun firstLoadSelvaTecUrl(): Single<Unit>

    abstract fun observeErrors(): Observable<TextRef>

    abstract fun observeProgress(): Observable<Int>

    abstract fun observeInitialState(): Single<ResettableValue>

    /** The screen's back handler reports whether the web view can go back. */
    fun setBackEnabled(canGoBack: Boolean) = updateCanGoBack(canGoBack)
}
