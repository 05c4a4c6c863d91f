package app.di.factories

import prebooking.LoadingFlowSource
import io.reactivex.rxjava3.core.Observable
import app.rx.DisposableBinder

/**
 * Hands back bottomSheetDelegate's flow unchanged and adds no state.
 */
class BottomSheetViewModel(private val bottomSheetDelegate: LoadingFlowSource) : LoadingFlowSource {
    override fun getFlow(): Observable<*> {
        return bottomSheetDelegate.getFlow()
    }

    /** The content the bottom sheet shows, as the booking screen's banner slot renders it. */
    val banner: Observable<DisposableBinder>
        get() = getFlow().ofType(DisposableBinder::class.java)
}
