/*
 * Models ride status as search states, booking failures and trip states, with trip states split
 * into progress and completion. Every variant except the two completion classes is a singleton
 * object, so callers can match it with `is` or by equality; Unrated and Rated are data classes
 * whose rating and tipping flags vary per ride.
 */
package app.display

/**
 * The status of one ride as the ride screens show it; nested groups let callers match any trip
 * state or any failure at once.
 */
sealed class RideStatus {

    sealed class SearchState : RideStatus() {
        data object NotStarted : SearchState()

        data object Searching : SearchState()
    }

    /**
     * Groups the failure outcomes so that one `is BookingFailure` check covers all twelve.
     */
    sealed class BookingFailure : RideStatus() {
        data object ApplyFailed : BookingFailure()

        data object DriverCancelled : BookingFailure()

        data object DriverNotAcceptedInTime : BookingFailure()

        data object DriverRejected : BookingFailure()

        data object NoStationsFound : BookingFailure()

        data object NoTaskListFound : BookingFailure()

        data object NoVehicleAvailable : BookingFailure()

        data object OtherReason : BookingFailure()

        data object PassengerCancelled : BookingFailure()

        data object PassengerNotAcceptedInTime : BookingFailure()

        data object RideRequestOutdated : BookingFailure()

        data object TransactionSaveFailed : BookingFailure()
    }

    sealed class TripState : RideStatus() {
        data object FutureTrip : TripState()

        /**
         * Lets a caller test that a trip is under way without listing its five stages.
         */
        sealed class TripProgress : TripState() {
            data object StartingSoon : TripProgress()

            data object MovingToPickup : TripProgress()

            data object ArrivedAtPickup : TripProgress()

            data object MovingToDropoff : TripProgress()

            data object ArrivedAtDropoff : TripProgress()
        }

        sealed class TripCompletion : TripState() {
            /**
             * Both completion variants carry these flags, so callers can read them without first
             * checking whether the trip was rated.
             */
            abstract val isRateable: Boolean
            abstract val isTippable: Boolean

            data class Unrated(override val isRateable: Boolean, override val isTippable: Boolean) : TripCompletion()

            data class Rated(override val isRateable: Boolean, override val isTippable: Boolean) : TripCompletion()
        }
    }
}
