package clock

import kotlin.time.Instant

/**
 * Takes the server's time as the reference for the offset of the local clock.
 */
interface Clock {
    fun updateOffsetAt(referenceTime: Instant)
}

typealias TimeOffsetSource = Clock
