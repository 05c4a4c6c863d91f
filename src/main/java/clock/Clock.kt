package clock

import kotlinx.datetime.Instant
import network.TimeOffsetProvider
import time.ReferenceTime

/**
 * Keeps the offset between the server's clock and the device's; every server time the client
 * sees updates it.
 */
interface Clock : TimeOffsetProvider {
    fun updateOffsetAt(referenceTime: Instant)

    override fun onReferenceTime(referenceTime: ReferenceTime) =
        updateOffsetAt(Instant.fromEpochMilliseconds(referenceTime.serverTime.toEpochMilliseconds()))
}

typealias TimeOffsetSource = Clock
