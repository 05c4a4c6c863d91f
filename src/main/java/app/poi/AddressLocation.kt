/*
 * Another name for the address variant of a point-of-interest location.
 */
package app.poi

typealias AddressLocation = PoiLocation.AddressLocation
