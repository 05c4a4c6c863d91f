package prebooking

import analytics.events.Trackable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow

/**
 * The offer step of the booking (implemented by OfferSelectionFeature): the offers as a ride
 * state, the screen events to log, showing an offer and cancelling the search.
 */
interface OfferSelectionApi : OffersViewModel {
    val offers: Observable<Trackable>

    val loadingState: Flow<RideState>

    fun showOffer(solutionId: String)

    fun cancel()

    override val state: Flow<RideState> get() = loadingState

    override val events: Observable<Trackable> get() = offers

    override fun onOffer(solutionId: String) = showOffer(solutionId)

    override fun onCancel() = cancel()
}
