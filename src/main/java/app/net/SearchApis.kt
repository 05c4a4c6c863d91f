package app.net

import network.GeocodingService
import services.VenuesService

/**
 * The backend facets the place search needs beyond [AppComponent]: geocoding and venues.
 */
interface SearchApis {

    val geocodingApi: GeocodingService

    val venuesApi: VenuesService

    companion object {
        /**
         * Must be assigned before first read; lateinit throws UninitializedPropertyAccessException
         * otherwise.
         */
        lateinit var instance: SearchApis
    }
}
