package convert

import app.booking.model.PermissionState
import app.poi.PoiLocation
import prebooking.RideStateUtils

/**
 * True only when the product allows address booking (it doesn't require fixed stations) and the
 * ride's destination is an address location with no station attached.
 */
fun isProductEligibleForRide(state: PermissionState.ActiveRideState): Boolean {
    val location = RideStateUtils.destinationOf(state.bookingState)
    return !state.product.requiresFixedStation && location is PoiLocation.AddressLocation && location.stationId == null
}
