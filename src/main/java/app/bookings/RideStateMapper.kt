/*
 * Converts ride timestamps between instants and zone-local date-times, maps a tab to its backend
 * ride status, and rebuilds a State's tabs into a GetRegistrationDetailsInitialDataAction.
 */
package app.bookings

import api.models.RideStatus
import app.bookings.list.ResultMapper
import app.format.ZoneDisplayInfo
import java.time.ZoneId
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Subtracts a fixed 168 hours rather than seven calendar days, so the local clock time shifts
 * across a daylight-saving change; null gives null.
 */
fun weekAgo(timestamp: Instant?): Instant? {
    return timestamp?.minus(7.days)
}

// Date of the day before the display time, combined with the time of day of the timestamp.
fun toDayBeforeToday(timestamp: Instant?, id: ZoneId, displayInfo: ZoneDisplayInfo): Instant? {
    return timestamp?.let {
        // Example: if the display time falls on day D in the zone and the timestamp reads 14:30
        // there, the result is 14:30 local on day D-1.
        LocalDateTime(
            displayInfo.displayTime.minus(1.days).toZonedLocalDateTime(id).date,
            it.toZonedLocalDateTime(id).time
        ).toInstant(TimeZone.of(id.id))
    }
}

fun Instant.toZonedLocalDateTime(timezone: ZoneId): LocalDateTime {
    return toLocalDateTime(TimeZone.of(timezone.id))
}

fun mapRideStatus(tab: RideTab): RideStatus {
    return toRideStatus(tab)
}

private fun toRideStatus(rideTab: RideTab): RideStatus {
    // Exhaustive over the sealed RideTab, so a new tab subtype fails to compile here until it gets
    // a status.
    return when (rideTab) {
        is RideTab.ActiveTab -> RideStatus.ACTIVE
        is RideTab.PastTab -> RideStatus.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR
    }
}

fun mapToUiState(
    state: State,
    mapper: ResultMapper,
): GetRegistrationDetailsInitialDataAction {
    return GetRegistrationDetailsInitialDataAction(
        hasOngoingRide = state.hasOngoingRide,
        tabs = state.tabs.map { tab ->
            when (tab) {
                is RideTab.ActiveTab -> {
                    // Only Active carries eldeZo; Past has no series to map.
                    ActiveTab(tab,
                        rides = tab.rides.map(mapper::toDetail),
                        eldeZo = tab.eldeZo.map(mapper::toResult),
                    )
                }

                is RideTab.PastTab -> PastTab(tab,
                    rides = tab.rides.map(mapper::toDetail),
                )
            }
        }.toSet(),
    )
}
