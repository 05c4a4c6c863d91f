/*
 * Presents ride information and a trip-in-progress flag to a screen. loadRide reads the current
 * state once. For an active purchase, it launches a coroutine that resolves the product name,
 * formats the pickup time and pushes one composed text through the shared subject, which
 * observeRideInformation relays. observeTripInProgress adapts the state flow into a boolean
 * observable through a custom Flow wrapper.
 */
package app.di5

import app.bootstrap3.GetAllProductsAction
import app.display.RideStatus
import app.display.mapDisplayTimes
import app.model.RideState
import app.model.Scene
import app.result.getOrNull
import app.ride.view.StringIds
import app.text.TextRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ride.display.TimeFormatter
import kotlinx.coroutines.rx3.asObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RideInfoPresenter(
    private val getAllProductsAction: GetAllProductsAction,
    private val formatDisplayTimesAction: TimeFormatter,
    private val signaler: PublishSubject<Scene.RideInformation>,
    private val state: kotlinx.coroutines.flow.MutableStateFlow<RideState>,
    private val coroutineScope: CoroutineScope
) : ScreenActions {
    override fun observeRideInformation(): Observable<TextRef> =
        signaler.ofType(Scene.RideInformation::class.java).map { it.rideInformation }

    /**
     * Does nothing for invalid purchases. The result arrives later on the subject, not as a return
     * value, and each call launches a separate lookup.
     */
    override fun loadRide() {
        when (val currentState = state.value) {
            is RideState.ActivePurchaseState -> coroutineScope.launch {
                val productName = this@RideInfoPresenter.findProductName(currentState.rideData.productId)
                val formattedTexts = StringIds.successText
                // The pickup address name wins, and the origin address is used when the pickup or
                // its address is null.
                val origin =
                    currentState.rideData.pickup?.address?.locationName
                        ?: currentState.rideData.origin.address.locationName
                val destination = currentState.rideData.destination.address.locationName
                val pickupTimeText =
                    formatDisplayTimesAction.format(
                        displayTimes = currentState.rideData.pickup.mapDisplayTimes(),
                        rideTimezoneId = currentState.rideData.timezone
                    )
                // Missing driver or vehicle data become empty strings, so the resource still
                // receives all six format arguments.
                val driverName = currentState.rideData.driverData?.driverName ?: ""
                val vehiclePlate = currentState.rideData.vehicleData?.licensePlate ?: ""
                val rideInformation = TextRef.ofResource(
                    formattedTexts,
                    productName,
                    origin,
                    destination,
                    pickupTimeText,
                    driverName,
                    vehiclePlate
                )
                signaler.onNext(Scene.RideInformation(rideInformation))
            }
            is RideState.InvalidPurchaseState -> Unit
        }
    }

    override fun observeTripInProgress(): Observable<Boolean> =
        RideStateFlow(state).asObservable()

    /**
     * A null from getOrNull, or no product with a matching id, yields an empty name instead of
     * failing.
     */
    private suspend fun findProductName(productId: String): String =
        getAllProductsAction()
            .getOrNull()
            ?.find { it.id == productId }
            ?.name
            .orEmpty()

    private class RideStateFlow(
        private val source: Flow<RideState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(RideStateCollector(collector))
        }

        private class RideStateCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<RideState> {
            override suspend fun emit(value: RideState) {
                // For example, an active purchase in trip progress emits true, while any other
                // status or an invalid purchase emits false. Each source value emits once, with no
                // de-duplication.
                val isValid = (value as? RideState.ActivePurchaseState)
                    ?.rideStatus is RideStatus.TripState.TripProgress

                collector.emit(isValid)
            }
        }
    }
}
