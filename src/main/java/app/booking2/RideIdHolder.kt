/*
 * Wraps a ride id in one read-only property.
 */
package app.booking2

class RideIdHolder(val rideId: String)
