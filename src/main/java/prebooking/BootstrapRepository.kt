package prebooking

import app.rx.DisposableBinder
import io.reactivex.rxjava3.core.Observable

/**
 * The bottom sheet content the home screen shows for the current booking step.
 */
interface BootstrapRepository : LoadingFlowSource {
    fun observeContent(): Observable<DisposableBinder>

    override fun getFlow(): Observable<*> = observeContent()
}
