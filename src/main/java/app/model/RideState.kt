/*
 * Models the ride screen as one of two states, an invalid purchase or an active one with ride
 * data; either way it carries position data.
 */
package app.model

import app.display.RideStatus

sealed class RideState {
    abstract val positionData: PositionData

    data class InvalidPurchaseState(
        val rideMode: RideMode,
        override val positionData: PositionData = PositionData(),
    ) : RideState()

    /**
     * Only position data lacks a default here; followMe starts true and the other flags start
     * false.
     */
    data class ActivePurchaseState(
        val rideStatus: RideStatus,
        val rideData: RideData,
        val rideMode: RideMode,
        val followMe: Boolean = true,
        val isTippedOrCancelled: Boolean = false,
        val unlockDoorRequested: Boolean = false,
        override val positionData: PositionData,
    ) : RideState()
}
