package app.callbacks

import api.models.Location
import app.geo.GeoPoint
import app.poi.AddressLocation

/**
 * A null id becomes an empty string, never null.
 */
fun Location.toPlace(): AddressLocation.Address {
    return AddressLocation.Address(
        GeoPoint(lat, lng),
        id ?: "",
        name,
        formattedAddress,
        address,
        rating,
        type,
        description,
        accurateCoordinate
    )
}
