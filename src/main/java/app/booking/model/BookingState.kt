/*
 * Models a booking's status as a closed hierarchy with three branches: pending stages, one booked
 * outcome and many failure kinds. Because every interface and class here is sealed, a
 * when-expression over BookingState can be exhaustive without an else branch. Matching on a nested
 * group such as Pending or RideProgress covers all of that group's members at once.
 */
package app.booking.model

sealed interface BookingState {

    /**
     * Ready, Searching and Confirming all count as pending, so one Pending check covers each.
     */
    sealed interface Pending: BookingState {
        data object Ready: Pending
        data object Searching: Pending
        data object Confirming: Pending
    }

    data object Booked: BookingState
    sealed interface Failure: BookingState {
        data object DriverNotAcceptedInTime : Failure
        data object DriverRejected : Failure
        data object DriverCancelled : Failure
        data object PassengerNotAcceptedInTime : Failure
        data object NoVehicleAvailable : Failure
        data object RideRequestOutdated : Failure
        data object TransactionSaveFailed : Failure
        data object ApplyFailed : Failure
        data object ParallelFilter : Failure
        data object NoTaskListFound : Failure
        data object NoStationsFound : Failure
        /**
         * Both objects sit under one sealed class, so a single match catches either.
         */
        sealed class UnspecifiedFailure : Failure {
            data object UnknownReason : UnspecifiedFailure()
            data object NoReason : UnspecifiedFailure()
        }
        sealed class RideProgress : Failure {
            data object BookedRide : RideProgress()
            data object SearchingRide : RideProgress()
            data object OfferedRide : RideProgress()
            data object WaitingForDriver : RideProgress()
            data object AfterPickup : RideProgress()
            data object General : RideProgress()
        }
    }
}
