package display

import api.models.RideDetailsResponse
import app.display.EldeZo
import app.display.toRideDetailsResponse

/**
 * The ride series of a series response, under the name the series repository maps it by.
 */
internal fun RideDetailsResponse.toRideSeries(): EldeZo = toRideDetailsResponse(this)
