package app.flow

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

// Fibonacci sequence 0, 1, 1, 2, 3, 5, ... that keeps repeating its last value once the next one would exceed [limit].
fun backoffDelays(limit: Int = Int.MAX_VALUE): Sequence<Long> = generateSequence(0L to 1L) {
    if (it.second > limit) it else it.second to it.first + it.second
}.map { it.first }

suspend fun <T> retryWithDelays(
    maxAttempts: Int = Int.MAX_VALUE,
    delays: Sequence<Long> = backoffDelays(),
    block: suspend () -> T
): T {
    val delayIterator = delays.iterator()
    // All but the last attempt retry only on DelayedRetryException; the final call lets any
    // failure propagate, and maxAttempts ≤ 0 still runs once.
    repeat(maxAttempts - 1) {
        try {
            return block()
        } catch (excp: DelayedRetryException) {
            // With the default sequence the first retry waits 0 s, then 1, 1, 2, 3 s.
            delay(delayIterator.next().seconds)
        }
    }
    return block()
}

/** [retryWithDelays] under the parameter name the drawer's loader passes. */
suspend fun <T> retryWithDelays(retryDelays: Sequence<Long>, block: suspend () -> T): T =
    retryWithDelays(delays = retryDelays, block = block)
