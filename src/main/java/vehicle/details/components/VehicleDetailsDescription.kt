package vehicle.details.components

import app.feed.VehicleDetailsState

/** The text vehicleDetails shows under its description title: the vehicle's model. */
internal val VehicleDetailsState.Ready.VehicleDetails.description: String?
    get() = shuttleModel
