/*
 * Pairs a ride status with its ride data as one immutable value.
 */
package app.di5

import app.display.RideStatus
import app.model.RideData

internal data class RideResponseChange(val rideStatus: RideStatus, val rideData: RideData)
