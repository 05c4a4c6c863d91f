package app.booking

/**
 * Infinite carries no limit; Limited holds its three values in seconds.
 */
sealed class RideTimeLimit {
    data object Infinite : RideTimeLimit()

    data class Limited(
        val timeInSec: Int,
        val timeRestInSec: Int,
        val delayInSec: Int
    ) : RideTimeLimit() {
        /** The countdown's names for the three values. */
        val totalSeconds: Int get() = timeInSec
        val warningSeconds: Int get() = timeRestInSec
        val urgentSeconds: Int get() = delayInSec

        companion object {
            /** RideTimeSplitter's form: free, cancellable and priced minutes, held as seconds. */
            operator fun invoke(free: Int, cancellable: Int, priced: Int) =
                Limited(free * 60, cancellable * 60, priced * 60)
        }
    }
}
