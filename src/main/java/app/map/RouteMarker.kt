package app.map

/**
 * One marker group of a route on the map: the pins of one leg, or of one booking place (none while
 * the place is not set).
 */
typealias RouteMarker = List<MarkerInfo>
