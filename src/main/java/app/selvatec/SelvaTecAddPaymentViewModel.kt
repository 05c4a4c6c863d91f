/*
 * Implements the add-payment-method view model with RxJava: each input call becomes a WebEvent
 * pushed into the store built by AddSelvaTecPaymentMethodFactory. The store publishes
 * SelvaTecState and writes results into the shared events subject. The loading and progress
 * outputs map that state, and the four result outputs filter events by UpdateResult subtype. As
 * events is a PublishSubject, results sent before anyone subscribes are lost.
 */
package app.selvatec

import app.contract.ResettableValue
import app.contract.ScopedFactoryHolder
import app.onboarding.GetSelvaTecUrlAction
import app.payment6.RefreshPaymentMethodsAction
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

internal class SelvaTecAddPaymentViewModel(
    getSelvaTecUrlAction: GetSelvaTecUrlAction,
    refreshPaymentMethodsAction: RefreshPaymentMethodsAction,
) : AddSelvaTecPaymentMethodViewModel() {

    private val events = PublishSubject.create<UpdateResult>()

    /**
     * The same holder is given to the store and read by observeInitialState, which is how the
     * store's URL reaches the fragment.
     */
    private val stateHolder = ScopedFactoryHolder.factory.get()

    private val store = AddSelvaTecPaymentMethodFactory.createViewModel(
        errorSubject = events,
        stateHolder = stateHolder,
        getSelvaTecUrl = getSelvaTecUrlAction,
        refreshPaymentMethods = refreshPaymentMethodsAction,
    )

    /**
     * Progress 10, 40, 100 gives true, true, false, and distinctUntilChanged reduces that to true,
     * false.
     */
    override fun observeLoading(): Observable<Boolean> {
        return store.state
            .map(IsLoadingPredicate)
            .distinctUntilChanged()
    }

    override fun updateCanGoBack(canGoBack: Boolean) {
        store.inputs.accept(WebEvent.BackPressed(canGoBack))
    }

    override fun notifyComplete() {
        store.inputs.accept(WebEvent.Complete)
    }

    override fun updateProgress(progress: Int) {
        store.inputs.accept(WebEvent.LoadingProgress(progress))
    }

    /**
     * A route carrying its own URL is opened directly; otherwise it is turned into a payment type
     * so the store can look the URL up.
     */
    override fun loadSelvaTecUrl(type: PaymentMethodRoute) {
        val url = type.url
        if (url != null) {
            store.inputs.accept(WebEvent.OpenSelvaTecUrl(url))
        } else {
            val paymentType = AddSelvaTecPaymentMethodFactory.toPaymentType(type)
            store.inputs.accept(WebEvent.LoadSelvaTecUrl(paymentType))
        }
    }

    /**
     * Emits once for the first UpdateFailed and completes; if events completed first, firstOrError
     * would signal an error instead.
     */
    override fun firstBackPressed(): Single<Unit> {
        return events
            .ofType(UpdateResult.UpdateFailed::class.java)
            .map { }
            .firstOrError()
    }

    /**
     * Unlike the two one-shot streams, this emits for every UpdateSucceeded.
     */
    override fun observeCompletion(): Observable<Unit> {
        return events
            .ofType(UpdateResult.UpdateSucceeded::class.java)
            .map { }
    }

    override fun firstLoadSelvaTecUrl(): Single<Unit> {
        return events
            .ofType(UpdateResult.UpdateCancelled::class.java)
            .map { }
            .firstOrError()
    }

    override fun observeErrors(): Observable<TextRef> {
        return events
            .ofType(UpdateResult.UpdateError::class.java)
            .map { it.message }
    }

    /**
     * Progress 0, 0, 35, 35, 100 is deduplicated to 0, 35, 100 and then filtered to 35, 100.
     */
    override fun observeProgress(): Observable<Int> {
        return store.state
            .map(ProgressMapper)
            .distinctUntilChanged()
            .filter { it > 0 }
    }

    /**
     * Only the holder's first value is taken.
     */
    override fun observeInitialState(): Single<ResettableValue> {
        return stateHolder.openFlow()
            .firstOrError()
    }

    // The page counts as loading until its progress reaches 100
    private object IsLoadingPredicate : Function1<SelvaTecState, Boolean> {
        override fun invoke(state: SelvaTecState): Boolean = state.progressPercent < 100
    }

    private object ProgressMapper : Function1<SelvaTecState, Int> {
        override fun invoke(state: SelvaTecState): Int = state.progressPercent
    }
}
