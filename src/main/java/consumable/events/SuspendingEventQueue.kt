/*
 * Coroutine version of the one-at-a-time queue. The replay-1 shared flow holds the pending Loader,
 * further events wait in the list, and loading the current event emits the next one. The mutex
 * guards the list and the replay cache together, so accept and onConsume cannot interleave.
 */
package consumable.events

import app.contract.Loader
import app.contract.StateFactoryHolder
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendingEventQueue : StateFactoryHolder {

    private val channel = MutableSharedFlow<Any>(replay = 1)
    private val queue: Queue<Any> = LinkedList()
    private val mutex = Mutex()
    private val flow = channel.filterIsInstance<Loader>()

    private suspend fun onConsume() {
        mutex.withLock {
            when (val next = queue.poll()) {
                // Clearing the replay cache marks the queue as idle, so the next accept emits
                // directly, and late collectors get no consumed event.
                null -> channel.resetReplayCache()
                else -> channel.emit(wrapConsumable(next))
            }
        }
    }

    private fun wrapConsumable(event: Any): Loader =
        SuspendConsumableEvent(event, this::onConsume)

    override suspend fun emit(value: Any?) = accept(value!!)

    suspend fun accept(event: Any) {
        // An empty replay cache means no event is waiting to be consumed.
        mutex.withLock {
            when {
                channel.replayCache.isEmpty() -> channel.emit(wrapConsumable(event))
                else -> queue.offer(event)
            }
        }
    }

    override fun provideSource(): Flow<Loader> = flow
}
