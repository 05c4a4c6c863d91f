/*
 * Models the cancel screen's load state: Initial, FetchingInitialData, NoToken, or HasTokens
 * carrying entries, reasons, an optional selected reason and the cancellation's UiState.
 */
package app.ui.state

import cancellation.RideEntry
import cancellation.RideItem

internal sealed interface CancelRideState {
    data class HasTokens(
        val cancellationInfoList: List<RideEntry>,
        val cancellationReasons: List<RideItem>,
        val selectedCancellationReason: RideItem?,
        val cancellation: UiState
    ) : CancelRideState
    data object NoToken : CancelRideState
    data object FetchingInitialData : CancelRideState
    data object Initial : CancelRideState
}
