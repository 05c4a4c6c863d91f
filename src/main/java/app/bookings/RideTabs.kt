package app.bookings

import api.models.RideStatus
import app.format.ZoneDisplayInfo
import java.time.ZoneId
import kotlin.time.Instant

fun RideTab.mapRideStatus(): RideStatus = mapRideStatus(this)

fun Instant?.toRideRange(id: ZoneId, displayInfo: ZoneDisplayInfo): Instant? = toRideRange(this, id, displayInfo)
