package app.callbacks

import app.poi.PoiLocation

/**
 * A fixed station of the product, as a row of the search's ready state.
 */
data class FixedStationItem(val location: PoiLocation.AddressLocation)
