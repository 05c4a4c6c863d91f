package app.actions

import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable

/**
 * The vehicle of the ride screen: its position, with whether it drives autonomously.
 * app.di5.ReadyListener (RideTrackingViewModel) is one.
 */
interface VehicleActionsHandler {
    val vehicle: Observable<Pair<VehiclePosition, Boolean>>
}
