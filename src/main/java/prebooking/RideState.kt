/*
 * Models a ride panel as cancelling, loading with a message, or ready with connection texts, an
 * optional transit note and offers.
 */
package prebooking

import app.booking.model.RideOffer
import app.text.TextRef

sealed interface RideState {
    data object Cancelling : RideState

    data class Loading(
        val text: TextRef
    ) : RideState

    data class Ready(
        val connectionsNumberText: TextRef,
        val connectionSubtitleText: TextRef,
        val publicTransportOnlyInfo: TextRef?,
        val isInfoIconVisible: Boolean,
        val rideOffers: List<RideOffer>
    ) : RideState
}
