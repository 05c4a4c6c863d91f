package app.callbacks

import app.poi.PoiLocation

/**
 * A point of interest of the product, as a row of the search's ready state.
 */
data class PointOfInterestItem(val location: PoiLocation.AddressLocation)
