package ride.creation.bottomsheet

import app.poi.PoiLocation.AddressLocation

/**
 * What the fixed station picker reports: a station picked on the wheel, or the continue button.
 */
internal sealed interface FixedStationEvent {
    data class StationClicked(val station: AddressLocation) : FixedStationEvent

    data object RetryClicked : FixedStationEvent
}
