/*
 * Models the display state of a ride as a closed hierarchy in three groups: trip states, reasons a
 * booking failed, and search states. Every leaf is a data object except the two completion states,
 * which carry rating and tipping flags. A `when` over RideState or any subgroup can therefore be
 * exhaustive without an else branch.
 */
package app.display

/**
 * Nested sealed classes let callers match a whole group, such as any TripState or BookingFailure state,
 * exhaustively.
 */
sealed class RideState {

    sealed class TripState : RideState() {

        /**
         * Steps of an ongoing trip, listed alphabetically, so their order here does not give the
         * sequence of the trip.
         */
        sealed class TripProgress : TripState() {
            data object ArrivedAtDropoff : TripProgress()

            data object ArrivedAtPickup : TripProgress()

            data object MovingToDropoff : TripProgress()

            data object MovingToPickup : TripProgress()

            data object StartingSoon : TripProgress()
        }

        /**
         * Completed trips, split into Rated and Unrated, each with its own tippable value.
         */
        sealed class TripCompletion : TripState() {
            /**
             * Declared here so tippable can be read from any TripCompletion state without matching
             * Rated or Unrated.
             */
            abstract val tippable: Boolean

            data class Rated(private val rateable: Boolean, override val tippable: Boolean) : TripCompletion()

            /**
             * Unlike Rated, exposes rateable publicly, so callers can read it after matching
             * Unrated.
             */
            data class Unrated(val rateable: Boolean, override val tippable: Boolean) : TripCompletion()
        }

        /**
         * Sits directly under TripState, outside both TripProgress and TripCompletion, so matching
         * either subgroup excludes it.
         */
        data object FutureTrip : TripState()
    }

    /**
     * Each failure reason is a stateless data object, so callers match by type and get no further
     * detail.
     */
    sealed class BookingFailure : RideState() {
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

    sealed class SearchState : RideState() {
        data object NotStarted : SearchState()

        data object Searching : SearchState()
    }
}
