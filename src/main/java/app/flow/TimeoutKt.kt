package app.flow

import f30.h_2
import f30.t_2
import f40.a_2
import java.util.concurrent.TimeUnit

/**
 * timeUnit defaults to seconds to match backoffDelays, whose values carry no unit.
 */
fun <T : Any> retryAfterDelays(
    source: h_2<T>,
    delays: Sequence<Long> = backoffDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: t_2 = a_2.a()
): h_2<Long> = source.v(delays.asIterable()) { _, delay -> delay }.e { delay ->
    h_2.t(delay, timeUnit, timeoutScheduler)
}
