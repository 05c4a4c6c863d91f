/*
 * Wraps a ride id string in a single read-only property.
 */
package app.schedule

class RideIdHolder(
    val rideId: String,
)
