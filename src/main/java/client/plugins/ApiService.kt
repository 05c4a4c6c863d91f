package client.plugins

import kotlin.time.Instant
import network.TimeOffsetProvider
import time.ReferenceTime

/**
 * Configuration of the DateHeaderPlugin: the clock that gets each response's server time.
 */
class ApiService {
    var clock: TimeOffsetProvider? = null
}

internal fun TimeOffsetProvider.update(now: Instant) = onReferenceTime(ReferenceTime(now))
