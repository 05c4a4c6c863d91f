package app.vehicleposition

import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import kotlinx.coroutines.flow.Flow

/**
 * The positions of the vehicle of one ride; null where an entry can't be read.
 */
interface VehiclePositionSource {
    fun observePositions(rideId: String): Flow<VehiclePosition?>

    /** The ride tracking's name for [observePositions]. */
    fun positionsFor(rideId: String): Flow<VehiclePosition?> = observePositions(rideId)
}
