/*
 * Pairs each source item with the next delay and turns it into a timer on the given scheduler; the
 * timers run one after another, each emitting 0.
 */
package app.flow

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun <T : Any> retryAfterDelays(
    source: Flowable<T>,
    delays: Sequence<Long> = backoffDelays(),
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    timeoutScheduler: Scheduler = Schedulers.computation()
): Flowable<Long> = source.zipWith(delays.asIterable()) { _, delay -> delay }.concatMap { delay ->
    Flowable.timer(delay, timeUnit, timeoutScheduler)
}
