package ride.search.mapping

import app.geo.GeoPoint
import app.poi.PoiLocation

/**
 * An [PoiLocation.AddressLocation] built from a station's details: the station number is kept as
 * the station id, the region as the county and the country code as the country. The station type
 * has no field there and is left out.
 */
@Suppress("UNUSED_PARAMETER")
fun AddressLocation(
    location: GeoPoint,
    locationName: String,
    stationNumber: String?,
    stationType: String?,
    streetNumber: String?,
    streetName: String?,
    region: String?,
    city: String?,
    countryCode: String?,
) = PoiLocation.AddressLocation(
    point = location,
    locationName = locationName,
    streetName = streetName,
    streetNumber = streetNumber,
    city = city,
    county = region,
    country = countryCode,
    stationId = stationNumber,
)
