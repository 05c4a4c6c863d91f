/*
 * Maps ride-detail responses to the series cancel action, and session errors to failure results,
 * for the bookings screens.
 */
package app.bookings2

import app.bookings.list.RideBookingActions
import app.bootstrap.SessionRepository.SessionResult.SessionError
import api.models.RideDetailsResponse

// A cancel action is offered as soon as any ride of the response can be cancelled.
private fun RideDetailsResponse.buildCancelActions(): Set<RideBookingActions.SeriesAction> {
    return buildSet {
        // The return leaves the whole function, giving an empty set; otherwise the set holds one
        // CancelAction for the response id.
        if (!rides.any { it.isCancellable }) return emptySet()
        add(RideBookingActions.SeriesAction.CancelAction(this@buildCancelActions.id))
    }
}

internal fun RideDetailsResponse.buildActions() = buildCancelActions()

/**
 * Only Api errors keep their message; interception, connectivity and generic errors all give a
 * failure with no message.
 */
internal fun SessionError.toResult(): EldeZoResult.Failure =
    when (this) {
        is SessionError.ApiError.Api -> EldeZoResult.Failure(message)
        is SessionError.ApiError.Intercepted -> EldeZoResult.Failure(null)
        SessionError.Connectivity -> EldeZoResult.Failure(null)
        SessionError.Generic -> EldeZoResult.Failure(null)
    }
