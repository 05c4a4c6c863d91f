package app.callbacks

import api.models.SavedPlace
import app.geo.GeoPoint
import app.poi.AddressLocation

// The last constructor parameter keeps its default value.
fun SavedPlace.toPlace(): AddressLocation.Address {
    // Arguments are positional, so keep this order; a null id becomes empty.
    return AddressLocation.Address(
        GeoPoint(lat, lng),
        id ?: "",
        streetName,
        number,
        zipCode,
        city,
        country,
        state
    )
}
