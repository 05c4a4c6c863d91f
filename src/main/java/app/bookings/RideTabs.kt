/*
 * Gives three functions an extension-call form, each passing its receiver as the first argument to
 * the same-named function.
 */
package app.bookings

import api.models.RideStatus
import app.bookings.list.ResultMapper
import app.format.ZoneDisplayInfo
import java.time.ZoneId
import kotlin.time.Instant

fun RideTab.mapRideStatus(): RideStatus = mapRideStatus(this)

/**
 * A null receiver is passed on as is.
 */
fun Instant?.toDayBeforeToday(id: ZoneId, displayInfo: ZoneDisplayInfo): Instant? = toDayBeforeToday(this, id, displayInfo)

fun State.mapToUiState(mapper: ResultMapper): GetRegistrationDetailsInitialDataAction = mapToUiState(this, mapper)
