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
    ) : RideTimeLimit()
}
