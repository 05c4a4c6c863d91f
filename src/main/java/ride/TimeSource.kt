package ride

/**
 * The wall clock CurrentRideFactory reads once per use case, in epoch milliseconds.
 */
object TimeSource {
    fun now(): Long = System.currentTimeMillis()
}
