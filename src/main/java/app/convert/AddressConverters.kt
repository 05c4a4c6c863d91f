package app.convert

import api.models.Location2
import app.poi.PoiLocation
import kotlin.time.Instant

/**
 * The address location as a ride location at [time], which address formatters print; the same
 * as [toStation].
 */
fun PoiLocation.AddressLocation.toAddress(time: Instant?): Location2 = toStation(time)
