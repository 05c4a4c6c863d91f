package app.display

/**
 * A station's details as a trip shows them.
 */
typealias TripDetails = Station
