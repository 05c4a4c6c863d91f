package app.display

/**
 * Nested sealed classes let callers match a whole group, such as any Booked or Failed state,
 * exhaustively.
 */
sealed class RideState {

    sealed class Booked : RideState() {

        sealed class Ongoing : Booked() {
            data object ArrivedAtDropoff : Ongoing()

            data object ArrivedAtPickup : Ongoing()

            data object MovingToDropoff : Ongoing()

            data object MovingToPickup : Ongoing()

            data object StartingSoon : Ongoing()
        }

        sealed class Completed : Booked() {
            /**
             * Declared here so tippable can be read from any Completed state without matching
             * Rated or Unrated.
             */
            abstract val tippable: Boolean

            /**
             * Only Unrated exposes rateable; here it stays private.
             */
            data class Rated(private val rateable: Boolean, override val tippable: Boolean) : Completed()

            data class Unrated(val rateable: Boolean, override val tippable: Boolean) : Completed()
        }

        data object Future : Booked()
    }

    sealed class Failed : RideState() {
        data object ApplyFailed : Failed()

        data object DriverCancelled : Failed()

        data object DriverNotAcceptedInTime : Failed()

        data object DriverRejected : Failed()

        data object NoStationsFound : Failed()

        data object NoTaskListFound : Failed()

        data object NoVehicleAvailable : Failed()

        data object OtherReason : Failed()

        data object PassengerCancelled : Failed()

        data object PassengerNotAcceptedInTime : Failed()

        data object RideRequestOutdated : Failed()

        data object TransactionSaveFailed : Failed()
    }

    sealed class Pending : RideState() {
        data object NotStarted : Pending()

        data object Searching : Pending()
    }
}
