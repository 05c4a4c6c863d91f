package app.callbacks

import api.models.SavedPlace
import app.geo.GeoPoint
import app.poi.AddressLocation

// The location name and the station id keep their default values.
fun SavedPlace.toPlace(): AddressLocation {
    // A saved place has no county; its state is not carried over.
    return AddressLocation(
        GeoPoint(lat, lng),
        streetName = streetName,
        streetNumber = number,
        postalCode = zipCode,
        city = city,
        country = country
    )
}
