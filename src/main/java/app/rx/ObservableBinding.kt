package app.rx

import disposal.DisposableContainer
import observable.Observable
import observable.Scheduler
import scheduling.Schedulers

/**
 * Subscribes to [this] and adds the subscription to [disposables].
 *
 * @param scheduler to observe on, by default [Schedulers.main]; `null` keeps the upstream scheduler.
 * @param block the block to be invoked for each element.
 */
internal fun <T : Any> Observable<T>.subscribeTo(
        disposables: DisposableContainer,
        scheduler: Scheduler? = Schedulers.main(),
        block: (T) -> Unit,
) {
    (if (scheduler != null) observeOn(scheduler) else this).subscribe { element ->
        block(element)
    }.also {
        // The container now owns disposal; nothing is returned, so it is the only handle for
        // cancelling the subscription.
        disposables.add(it)
    }
}
