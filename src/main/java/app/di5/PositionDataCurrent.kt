package app.di5

import app.model.PositionData
import com.dormeria.lib.vehicleposition.observer.VehiclePosition

/** The position the ride screen follows: the vehicle's, while it is known. */
internal fun PositionData.current(): VehiclePosition? = vehicle
