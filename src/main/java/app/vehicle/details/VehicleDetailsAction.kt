package app.vehicle.details

/**
 * What the vehicle details content reports: leave the screen, or request the driver's call.
 */
sealed interface VehicleDetailsAction {
    data object Navigate : VehicleDetailsAction
    data object Refresh : VehicleDetailsAction
}
