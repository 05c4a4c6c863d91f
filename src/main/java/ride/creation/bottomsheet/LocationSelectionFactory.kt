/*
 * Builds location selection sheets that share the given view model and differ only in their trip
 * point.
 */
package ride.creation.bottomsheet

import app.display.TripPoint
import prebooking.ControllerView

class LocationSelectionFactory {

    /**
     * Arrival sheets log SetDestination when shown.
     */
    fun createArrivalSheet(viewModel: ControllerView): LocationSelectionBottomSheet =
        LocationSelectionBottomSheet(
            lounge = TripPoint.Arrival,
            viewModel = viewModel
        )

    fun createDepartureSheet(viewModel: ControllerView): LocationSelectionBottomSheet =
        LocationSelectionBottomSheet(
            lounge = TripPoint.Departure,
            viewModel = viewModel
        )
}
