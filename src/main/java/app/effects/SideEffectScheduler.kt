package app.effects

import app.contract.ResettableValue
import consumable.events.EventQueue
import io.reactivex.rxjava3.core.Observable

/**
 * Queues one-off messages for the screen and hands them out one at a time, each released once the
 * previous one is reset.
 */
class SideEffectScheduler private constructor(private val queue: EventQueue) {

    fun accept(event: Any) = queue.accept(event)

    fun observe(): Observable<ResettableValue> = queue.openFlow()

    companion object {
        fun create(): SideEffectScheduler = SideEffectScheduler(EventQueue())
    }
}
