/*
 * Keeps a shared ride state updated with live vehicle positions and exposes them as an Rx stream.
 * At construction a coroutine in the given scope collects positions for rideId and writes each
 * into positionData, for active and invalid purchases alike. stateFlow reads the same
 * MutableStateFlow back and pairs each non-null vehicle position with an autonomy flag, dropping
 * consecutive repeats.
 */
package app.di5

import app.model.RideState
import app.vehicleposition.VehiclePositionSource
import com.dormeria.lib.vehicleposition.observer.VehiclePosition
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable

class RideTrackingViewModel(
    private val rideId: String,
    private val vehiclePositionObserver: VehiclePositionSource,
    private val state: MutableStateFlow<RideState>,
    private val coroutineScope: CoroutineScope
) : ReadyListener {
    override fun stateFlow(): Observable<Pair<VehiclePosition, Boolean>> =
        flow<Pair<VehiclePosition, Boolean>> {
            state.collect { rideState ->
                rideState.positionData.vehicle?.let {
                    // The flag is false for invalid purchase states or when vehicle data is
                    // absent.
                    emit(it to ((rideState as? RideState.ActivePurchaseState)?.rideData?.vehicleData?.isAutonomous ?: false))
                }
            }
        }.distinctUntilChanged().asObservable(coroutineScope.coroutineContext)

    init {
        coroutineScope.launch {
            vehiclePositionObserver.positionsFor(rideId).collect { vehiclePosition ->
                do {
                    // If another writer changes state between this read and compareAndSet, the
                    // copy is rebuilt from the newer value, so that writer's changes are kept.
                    val rideState = state.value
                    val updatedState = when (rideState) {
                        is RideState.ActivePurchaseState -> rideState.copy(
                            positionData = rideState.positionData.copy(vehicle = vehiclePosition)
                        )
                        is RideState.InvalidPurchaseState -> rideState.copy(
                            positionData = rideState.positionData.copy(vehicle = vehiclePosition)
                        )
                    }
                } while (!state.compareAndSet(rideState, updatedState))
            }
        }
    }
}
