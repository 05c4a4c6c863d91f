package prebooking

import app.poi.PoiLocation

/** The street address of the location, or null when it has no street (a bare point). */
internal val PoiLocation.AddressLocation.address: String?
    get() = streetName
