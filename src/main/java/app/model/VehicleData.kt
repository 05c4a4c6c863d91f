package app.model

/**
 * Door-request support and current door-control availability are separate, independent flags.
 */
data class VehicleData(
    val licensePlate: String,
    val isAutonomous: Boolean,
    val supportsOpenDoorRequests: Boolean,
    val doorControlAvailable: Boolean,
) {
    /** The door flags under the names the door unlock flow reads: the vehicle takes door requests, */
    val isEnabled: Boolean get() = supportsOpenDoorRequests

    /** drives itself (only such vehicles are unlocked from the app), */
    val isInRange: Boolean get() = isAutonomous

    /** and its door can be controlled now, i.e. it stands at the pickup. */
    val isAtPickup: Boolean get() = doorControlAvailable
}
