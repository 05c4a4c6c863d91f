/*
 * Lets app code refer to network.GeocodingService under this package.
 */
package app.geocoding

typealias GeocodingService = network.GeocodingService
