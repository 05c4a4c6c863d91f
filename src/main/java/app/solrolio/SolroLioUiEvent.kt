/*
 * Lists the booking screen's user events as data objects and data classes under a plain interface.
 * Because the interface is not sealed, a when over these events is not checked for exhaustiveness
 * and needs an else branch.
 */
package app.solrolio

import app.booking.model.RideOption
import app.poi.CameraUpdate

/**
 * What the user did on the booking screen: the map and its buttons, the overlay and the booking form.
 */
interface SolroLioUiEvent {
    data object BackClicked : SolroLioUiEvent
    data object MenuClicked : SolroLioUiEvent
    data object PositionClicked : SolroLioUiEvent
    data object OverlayCloseClicked : SolroLioUiEvent
    data object OverlayOpenClicked : SolroLioUiEvent
    data object OverlayToggleClicked : SolroLioUiEvent
    data object EditClicked : SolroLioUiEvent
    data object RetryClicked : SolroLioUiEvent
    data object RequestClicked : SolroLioUiEvent
    data object DetailsClicked : SolroLioUiEvent
    data class OptionSelected(val option: RideOption) : SolroLioUiEvent
    data class OptionRemoved(val option: RideOption) : SolroLioUiEvent
    data class TextChanged(val value: String) : SolroLioUiEvent
    data object MapTouched : SolroLioUiEvent
    /**
     * Gesture moves and programmatic camera moves are separate events, so handlers can tell a user
     * pan from the screen's own camera updates.
     */
    data object CameraMovedByGesture : SolroLioUiEvent
    data object CameraMovedProgrammatically : SolroLioUiEvent
    /**
     * Reports where the camera came to rest, as a CenterOnPoint viewport.
     */
    data class CameraIdle(val viewport: CameraUpdate.CenterOnPoint) : SolroLioUiEvent
}
