package prebooking

import analytics.events.Trackable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/**
 * What the offers sheet reads and calls: the offers to show, the analytics events to log, and
 * the user's offer choice or cancel.
 */
interface OffersViewModel {
    val state: Flow<RideState>

    val events: Observable<Trackable>

    fun onOffer(solutionId: String)

    fun onCancel()
}
