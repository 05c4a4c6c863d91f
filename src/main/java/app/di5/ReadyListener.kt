package app.di5

import app.actions.VehicleActionsHandler
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable

/**
 * The vehicle of the ride screen (RideTrackingViewModel): its position, with whether it drives
 * autonomously. Kotlin copy of ReadyListener.java, whose observeReady() no implementer has and no
 * caller reads.
 */
interface ReadyListener : VehicleActionsHandler {
    fun stateFlow(): Observable<Pair<VehiclePosition, Boolean>>

    override val vehicle: Observable<Pair<VehiclePosition, Boolean>> get() = stateFlow()
}
