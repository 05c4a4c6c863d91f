/*
 * Holds the ride identifier passed into the feed component's arguments.
 */
package app.feed

class VehicleDetailsArgs(val rideId: String)
