package app.di5

import android.content.res.Resources
import api.models.Location2
import app.display.RideStatus
import app.display.TimeSelection
import app.factory.AddressFormatter2
import app.model.Charge
import app.time.Timestamp
import java.time.ZoneId

/**
 * What the status line of the ride screen is chosen from: the ride's status, the time of the
 * snapshot, the pickup and dropoff times, the dropoff (rideInfo) and the price (routeInfo).
 */
internal data class RideDisplayState(
    val rideStatus: RideStatus,
    val now: Timestamp,
    val timezone: ZoneId,
    val pickupTimes: TimeSelection,
    val rideInfo: Location2?,
    val dropoffTimes: TimeSelection,
    val routeInfo: Charge?,
    val addressFormatter: AddressFormatter2,
    val resources: Resources,
)
