package app.callbacks

import app.poi.PoiLocation

/**
 * A last ride's destination, as a row of the search's ready state.
 */
data class StopItem(val location: PoiLocation.AddressLocation)
