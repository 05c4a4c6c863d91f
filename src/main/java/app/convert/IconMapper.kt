/*
 * Turns a booking Failure into a CancellationNote, which pairs an optional message for the user
 * with an analytics event. toMarker picks the message and overrides the default note in two
 * special cases. toIcon supplies the analytics event on every other path and is the one place
 * where each Failure case is bound to a Trackable. Single-object cases are matched with ==, while
 * RideProgress and UnspecifiedFailure, which have several variants each, are matched with is in
 * toMarker and variant by variant in toIcon.
 */
package app.convert

import analytics.events.BookingMissedOfferTime
import analytics.events.CancelAfterPickupTap
import analytics.events.CancelSearchedRide
import analytics.events.CancelStatusAwaitingDriver
import analytics.events.CancelTransactionalSaveFailed
import analytics.events.RideCancelDriverCancelled
import analytics.events.RideCancelDriverNotAcceptedInTime
import analytics.events.RideCancelDriverRejects
import analytics.events.RideCancelExpiredRide
import analytics.events.RideCancelNoReason
import analytics.events.RideCancelNoStations
import analytics.events.RideCancelNoTasklist
import analytics.events.RideCancelNoVehicle
import analytics.events.RideCancelOfferedRide
import analytics.events.RideCancelOutdatedRequest
import analytics.events.RideCancelParallelFilter
import analytics.events.RideCancelUnknownReason
import analytics.events.RideDetailsCancelCtaTap
import analytics.events.RideDetailsCancelGeneral
import analytics.events.Trackable
import app.booking.model.BookingState.Failure
import app.booking.model.BookingState.Failure.ApplyFailed
import app.booking.model.BookingState.Failure.DriverCancelled
import app.booking.model.BookingState.Failure.DriverNotAcceptedInTime
import app.booking.model.BookingState.Failure.DriverRejected
import app.booking.model.BookingState.Failure.NoStationsFound
import app.booking.model.BookingState.Failure.NoTaskListFound
import app.booking.model.BookingState.Failure.NoVehicleAvailable
import app.booking.model.BookingState.Failure.ParallelFilter
import app.booking.model.BookingState.Failure.PassengerNotAcceptedInTime
import app.booking.model.BookingState.Failure.RideProgress
import app.booking.model.BookingState.Failure.RideRequestOutdated
import app.booking.model.BookingState.Failure.TransactionSaveFailed
import app.booking.model.BookingState.Failure.UnspecifiedFailure
import app.booking.ui.CancellationNote
import app.resources.AppResourceIds
import app.core.StringIds
import app.text.TextRef

/**
 * useButton is a URI used only for NoVehicleAvailable, where it becomes the note's
 * publicTransportUri; input is free text used only for UnspecifiedFailure. The two special
 * branches are tested before the general one, so a null argument sends that case back to its plain
 * resource message.
 */
fun Failure.toMarker(
    useButton: String?,
    input: String?,
): CancellationNote {
    return when {
        // The linked message is chosen only when a URI exists; its event, RideCancelNoVehicle, is
        // the same one toIcon returns for NoVehicleAvailable, so both paths log alike.
        this == NoVehicleAvailable && useButton != null -> CancellationNote(
            message = TextRef.ofResource(
                resId = AppResourceIds.noVehicleAvailableWithLink,
            ),
            publicTransportUri = useButton,
            analyticsEvent = RideCancelNoVehicle,
        )

        // For example, UnspecifiedFailure.NoReason with input "Payment declined" shows that text
        // as given and logs RideCancelNoReason; with null input it falls through to the generic
        // unspecifiedFailure resource.
        this is UnspecifiedFailure && input != null -> CancellationNote(
            message = TextRef.ofString(
                value = input,
            ),
            analyticsEvent = toIcon(),
        )

        else -> CancellationNote(
            message = when {
                // Every RideProgress variant gets no message but still carries its own analytics
                // event from toIcon.
                this is RideProgress -> null

                this == PassengerNotAcceptedInTime ->
                    TextRef.ofResource(resId = StringIds.passengerNotAcceptedInTime)

                this == DriverNotAcceptedInTime ->
                    TextRef.ofResource(resId = StringIds.driverNotAcceptedInTime)

                this == DriverCancelled ->
                    TextRef.ofResource(resId = StringIds.driverCancelled)

                this == DriverRejected ->
                    TextRef.ofResource(resId = StringIds.driverRejected)

                this == NoVehicleAvailable ->
                    TextRef.ofResource(resId = StringIds.noVehicleAvailable)

                this == RideRequestOutdated ->
                    TextRef.ofResource(resId = StringIds.rideRequestOutdated)

                this == NoStationsFound ->
                    TextRef.ofResource(resId = StringIds.noStationsFound)

                this == TransactionSaveFailed ->
                    TextRef.ofResource(resId = StringIds.transactionSaveFailed)

                this == ApplyFailed ->
                    TextRef.ofResource(resId = StringIds.applyFailed)

                this == NoTaskListFound ->
                    TextRef.ofResource(resId = StringIds.noTaskListFound)

                this == ParallelFilter ->
                    TextRef.ofResource(resId = StringIds.parallelFilter)

                // Reached only when input was null, since the non-null case already returned
                // above.
                this is UnspecifiedFailure ->
                    TextRef.ofResource(AppResourceIds.unspecifiedFailure)

                else -> throw NoWhenBranchMatchedException()
            },
            analyticsEvent = toIcon(),
        )
    }
}

/**
 * A when used as an expression without else must be exhaustive, so every Failure case needs a
 * branch here. In toMarker, a new single-object case that matches none of the message branches
 * reaches the throwing else at run time.
 */
private fun Failure.toIcon(): Trackable {
    return when (this) {
        RideProgress.General -> RideDetailsCancelGeneral
        RideProgress.BookedRide -> RideDetailsCancelCtaTap
        RideProgress.OfferedRide -> RideCancelOfferedRide
        RideProgress.SearchingRide -> CancelSearchedRide.INSTANCE
        RideProgress.AfterPickup -> CancelAfterPickupTap
        RideProgress.WaitingForDriver -> CancelStatusAwaitingDriver.INSTANCE

        PassengerNotAcceptedInTime -> BookingMissedOfferTime
        DriverNotAcceptedInTime -> RideCancelDriverNotAcceptedInTime
        DriverCancelled -> RideCancelDriverCancelled
        DriverRejected -> RideCancelDriverRejects
        NoVehicleAvailable -> RideCancelNoVehicle
        RideRequestOutdated -> RideCancelOutdatedRequest
        NoStationsFound -> RideCancelNoStations
        TransactionSaveFailed -> CancelTransactionalSaveFailed.INSTANCE
        ApplyFailed -> RideCancelExpiredRide
        NoTaskListFound -> RideCancelNoTasklist

        // UnspecifiedFailure is split by variant here, whereas toMarker treats both variants the
        // same.
        UnspecifiedFailure.NoReason -> RideCancelNoReason
        UnspecifiedFailure.UnknownReason -> RideCancelUnknownReason
        ParallelFilter -> RideCancelParallelFilter
    }
}
