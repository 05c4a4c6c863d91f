/*
 * Copies a geocoding place-details response field by field into an AddressLocation, building the
 * GeoPoint from the response's latitude and longitude.
 */
package app.places

import api.models.GetPrivacyPolicyAction
import app.geo.GeoPoint
import app.poi.PoiLocation

object PlaceMapper {

    /**
     * A null response id becomes an empty stationId. Every other field passes through unchanged.
     */
    fun toPlace(response: GetPrivacyPolicyAction): PoiLocation.AddressLocation =
        PoiLocation.AddressLocation(
            point = GeoPoint(
                latitude = response.latitude,
                longitude = response.longitude
            ),

            stationId = response.id
                ?: "",

            postalCode = response.zone,

            county = response.borough,

            streetName = response.street,

            streetNumber = response.streetNumber,

            city = response.city,

            country = response.country
        )
}
