package app.callbacks

import api.models.Location
import app.geo.GeoPoint
import app.poi.AddressLocation

/**
 * A null location name becomes an empty string, never null.
 */
fun Location.toPlace(): AddressLocation {
    return AddressLocation(
        GeoPoint(lat, lng),
        locationName ?: "",
        streetName,
        streetNumber,
        postalCode,
        city,
        county,
        country,
        stationId
    )
}
