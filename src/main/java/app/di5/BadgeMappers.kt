/*
 * Turns ride states into optional cancellation notes for failed bookings. mapBadges keeps only
 * active-mode purchases whose status is a BookingFailure. It passes the status, transit link and
 * translated reason to createBadge. createBadge builds the note text and, for most failures, an
 * analytics event from badgeIconFor.
 */
package app.di5

import android.net.Uri
import java.util.Optional
import analytics.events.BookingMissedOfferTime
import analytics.events.CancelTransactionalSaveFailed
import analytics.events.RideCancelDriverCancelled
import analytics.events.RideCancelDriverNotAcceptedInTime
import analytics.events.RideCancelDriverRejects
import analytics.events.RideCancelNoReason
import analytics.events.RideCancelNoStations
import analytics.events.RideCancelNoTasklist
import analytics.events.RideCancelNoVehicle
import analytics.events.RideCancelRequestOutdated
import analytics.events.RideCancelUnknownReason
import analytics.events.Trackable
import app.display.RideStatus.BookingFailure
import app.resources.AppResourceIds
import app.model.CancellationNote
import app.model.RideMode
import app.model.RideState
import app.text.TextRef
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable

/**
 * Public entry that hands its arguments unchanged to createBadgeItem; a null result means no note
 * should be shown.
 */
fun createBadge(failure: BookingFailure, uri: Uri?, s: String?): CancellationNote? =
    createBadgeItem(failure, uri, s)

private fun badgeIconFor(failure: BookingFailure): Trackable {
    // This is a when expression over BookingFailure with no else branch, so it must list every
    // failure case. A new case fails to compile until it is given an event here.
    val event = when (failure) {
        BookingFailure.PassengerCancelled, BookingFailure.OtherReason -> RideCancelNoReason
        BookingFailure.PassengerNotAcceptedInTime -> BookingMissedOfferTime
        BookingFailure.DriverNotAcceptedInTime -> RideCancelDriverNotAcceptedInTime
        BookingFailure.DriverCancelled -> RideCancelDriverCancelled
        BookingFailure.DriverRejected -> RideCancelDriverRejects
        BookingFailure.NoVehicleAvailable -> RideCancelNoVehicle
        BookingFailure.RideRequestOutdated -> RideCancelRequestOutdated
        BookingFailure.NoStationsFound -> RideCancelNoStations
        BookingFailure.TransactionSaveFailed -> CancelTransactionalSaveFailed.INSTANCE
        BookingFailure.ApplyFailed -> RideCancelUnknownReason
        BookingFailure.NoTaskListFound -> RideCancelNoTasklist
    }
    return event
}

private fun createBadgeItem(failure: BookingFailure, uri: Uri?, s: String?): CancellationNote? {
    // A passenger cancellation yields no note, so the lambda in mapBadges returns an empty
    // Optional for it.
    if (failure == BookingFailure.PassengerCancelled) return null
    // With no vehicle and a transit link, the note carries the link instead of an analytics event.
    // Without a link, this case falls through to the generic branch below.
    if (failure == BookingFailure.NoVehicleAvailable && uri != null) {
        val textRef = if (s != null && !s.isBlank()) {
            TextRef.ofString(s)
        } else {
            TextRef.ofResource(AppResourceIds.noVehicleText)
        }
        return CancellationNote(textRef, uri)
    }
    // A null or blank reason, for example "   ", falls back to the default resource text.
    val textRef2 = if (s != null && !s.isBlank()) {
        TextRef.ofString(s)
    } else {
        TextRef.ofResource(AppResourceIds.defaultCancellationText)
    }
    val icon = badgeIconFor(failure)
    return CancellationNote(textRef2, analyticsEvent = icon)
}

/**
 * Only failed bookings of active purchases in RideMode.Active produce a badge. Other states map to
 * null, and a null badge is passed through Optional.ofNullable.
 */
fun Observable<RideState>.mapBadges() =
    flatMapMaybe2(this) { state ->
        if (state is RideState.ActivePurchaseState && state.rideStatus is BookingFailure && state.rideMode == RideMode.Active) {
            val badge = createBadge(
                state.rideStatus as BookingFailure,
                state.rideData.publicTransportUri,
                state.rideData.cancellationReasonTranslated
            )
            Optional.ofNullable(badge)
        } else {
            null
        }
    }.distinctUntilChanged()
