package app.model

/**
 * Door-request support and current door-control availability are separate, independent flags.
 */
data class VehicleData(
    val licensePlate: String,
    val isAutonomous: Boolean,
    val supportsOpenDoorRequests: Boolean,
    val doorControlAvailable: Boolean,
)
