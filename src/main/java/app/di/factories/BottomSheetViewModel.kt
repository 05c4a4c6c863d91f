package app.di.factories

import prebooking.LoadingFlowSource
import io.reactivex.rxjava3.core.Observable

/**
 * Hands back bottomSheetDelegate's flow unchanged and adds no state.
 */
class BottomSheetViewModel(private val bottomSheetDelegate: LoadingFlowSource) : LoadingFlowSource {
    override fun getFlow(): Observable<*> {
        return bottomSheetDelegate.getFlow()
    }
}
