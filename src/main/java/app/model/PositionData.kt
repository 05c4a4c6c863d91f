/*
 * Pairs an optional vehicle position with an optional user location.
 */
package app.model

import com.google.android.gms.maps.model.LatLng
import com.dormeria.lib.vehicleposition.observer.VehiclePosition

data class PositionData(
    val vehicle: VehiclePosition? = null,
    val user: LatLng? = null,
)
