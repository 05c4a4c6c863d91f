/*
 * Maps a ride's status and cancel reason onto a BookingState. Active statuses map straight to
 * pending or booked states. For a cancelled ride, private helpers each test for CANCELLED plus one
 * reason, and mapRideState checks them in order, so the first match wins. Unknown or missing
 * reasons end in unspecified failures, and anything else reads as booked.
 */
package app.booking.model

import api.models.CancelReason
import api.models.Ride
import api.models.RideStatus

/**
 * Branches run top to bottom. The status checks come first; every helper below also requires
 * CANCELLED, so none of them can match a ride that is searching, ready, confirming or booked.
 */
fun Ride.mapRideState(): BookingState = when {
    // NOT_STARTED and SEARCHING both show as searching.
    status == RideStatus.NOT_STARTED || status == RideStatus.SEARCHING -> BookingState.Pending.Searching
    status == RideStatus.READY -> BookingState.Pending.Ready
    status == RideStatus.PASSENGER_ACCEPTED -> BookingState.Pending.Confirming
    status == RideStatus.DRIVER_ACCEPTED -> BookingState.Booked
    // Passenger cancellations, each reason mapped to its own ride progress failure.
    isPassengerCancelled() -> BookingState.Failure.RideProgress.General
    isPassengerCancelledBookedRide() -> BookingState.Failure.RideProgress.BookedRide
    isPassengerCancelledOfferedRide() -> BookingState.Failure.RideProgress.OfferedRide
    isPassengerCancelledSearchingRide() -> BookingState.Failure.RideProgress.SearchingRide
    isPassengerCancelledAfterPickup() -> BookingState.Failure.RideProgress.AfterPickup
    isPassengerCancelledWaitingForDriver() -> BookingState.Failure.RideProgress.WaitingForDriver
    // Timeout, driver and backend reasons, one failure each.
    isPassengerDidNotAcceptInTime() -> BookingState.Failure.PassengerNotAcceptedInTime
    isDriverCancelled() -> BookingState.Failure.DriverCancelled
    isDriverRejected() -> BookingState.Failure.DriverRejected
    isDriverDidNotAcceptInTime() -> BookingState.Failure.DriverNotAcceptedInTime
    isRideRequestOutdated() -> BookingState.Failure.RideRequestOutdated
    isNoVehicleAvailable() -> BookingState.Failure.NoVehicleAvailable
    isNoStationsFound() -> BookingState.Failure.NoStationsFound
    isApplyFailed() -> BookingState.Failure.ApplyFailed
    isTransactionalSaveFailed() -> BookingState.Failure.TransactionSaveFailed
    isNoTaskListFound() -> BookingState.Failure.NoTaskListFound
    isProhibitParallelFilter() -> BookingState.Failure.ParallelFilter
    // The two catch-alls must stay last: hasCancelReason matches any non-null reason, so placed
    // earlier it would hide every specific branch. For example, CANCELLED with DRIVER_REJECTED
    // stops at the DriverRejected branch and never gets here.
    hasNoCancelReason() -> BookingState.Failure.UnspecifiedFailure.NoReason
    // A non-null reason that no branch above names; a status matched nowhere falls through to the
    // else and reads as Booked.
    hasCancelReason() -> BookingState.Failure.UnspecifiedFailure.UnknownReason
    else -> BookingState.Booked
}

/**
 * Each helper is true only for CANCELLED status with exactly one reason, compared by equality.
 */
private fun Ride.isApplyFailed(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.APPLY_FAILED
private fun Ride.isDriverCancelled(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.DRIVER_CANCELLED
private fun Ride.isPassengerCancelled(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED
private fun Ride.isPassengerCancelledAfterPickup(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED_AFTER_PICKUP
private fun Ride.isPassengerCancelledBookedRide(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED_BOOKED_RIDE
private fun Ride.isPassengerCancelledOfferedRide(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED_OFFERED_RIDE
private fun Ride.isPassengerCancelledSearchingRide(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED_SEARCHING_RIDE
private fun Ride.isPassengerCancelledWaitingForDriver(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER
private fun Ride.isDriverDidNotAcceptInTime(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.DRIVER_DID_NOT_ACCEPT_IN_TIME
/**
 * Cancelled with a null reason.
 */
private fun Ride.hasNoCancelReason(): Boolean = status == RideStatus.CANCELLED && cancelReason == null
private fun Ride.isNoStationsFound(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.NO_STATIONS_FOUND
private fun Ride.isNoTaskListFound(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.NO_TASK_LIST_FOUND
private fun Ride.isNoVehicleAvailable(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.NO_VEHICLE_AVAILABLE
private fun Ride.isProhibitParallelFilter(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PROHIBIT_PARALLEL_FILTER
private fun Ride.isPassengerDidNotAcceptInTime(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME
private fun Ride.isDriverRejected(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.DRIVER_REJECTED
private fun Ride.isRideRequestOutdated(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.RIDE_REQUEST_OUTDATED
private fun Ride.isTransactionalSaveFailed(): Boolean = status == RideStatus.CANCELLED && cancelReason == CancelReason.TRANSACTIONAL_SAVE_FAILED
/**
 * Overlaps every specific helper above, since each of their reasons is non-null.
 */
private fun Ride.hasCancelReason(): Boolean = status == RideStatus.CANCELLED && cancelReason != null
