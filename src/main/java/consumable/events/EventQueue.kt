/*
 * Delivers events one at a time over a BehaviorSubject. Each event is wrapped in a
 * ConsumableEvent, and the next queued event is emitted only after the current one is reset. New
 * subscribers receive the pending event when they subscribe.
 */
package consumable.events

import app.contract.ResettableValue
import app.contract.ScopedFactoryHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.LinkedList
import java.util.Queue

class EventQueue : ScopedFactoryHolder {

    private val subject: BehaviorSubject<Any> = BehaviorSubject.create()
    private val queue: Queue<Any> = LinkedList()
    private val events = subject
        .ofType(ResettableValue::class.java)

    override fun openFlow(): Observable<ResettableValue> =
        events

    override fun accept(event: Any) {
        synchronized(queue) {
            // For example, accept(a) emits a and accept(b) queues b. Resetting a then emits b, and
            // resetting b emits EMPTY.
            if (subject.hasWaitingSubscriber) {
                queue.offer(event)
            } else {
                subject.onNext(wrap(event))
            }
        }
    }

    private fun wrap(newValue: Any): ResettableValue =
        ConsumableEvent(newValue, this::onConsume)

    private fun onConsume() = synchronized(queue) {
        when (val next = queue.poll()) {
            // EMPTY marks the subject as idle, and ofType filters it out, so subscribers never
            // receive it.
            null -> subject.onNext(EMPTY)
            else -> subject.onNext(wrap(next))
        }
    }

    private companion object {

        val EMPTY = Any()

        // True while the subject still holds an event that has not been consumed.
        val BehaviorSubject<Any>.hasWaitingSubscriber
            get() = hasValue() && getValue() != EMPTY
    }
}
