package app.destination

import app.display.DepartureTime
import app.geo.GeoPoint
import app.place.Place

/**
 * A new booking from [from] to [to], departing at [time] (no fixed departure when null).
 */
fun Destination(
    from: Place<GeoPoint>,
    to: Place<GeoPoint>,
    time: Place<DepartureTime>?,
): Destination = CreateRideRequest(origin = from, destination = to, departure = time)
