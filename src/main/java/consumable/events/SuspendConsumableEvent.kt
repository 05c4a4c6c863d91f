/*
 * Coroutine counterpart of ConsumableEvent: the first load call runs the suspending onConsume, and
 * the atomic flag makes every later call return without doing anything.
 */
package consumable.events

import app.contract.Loader
import java.util.concurrent.atomic.AtomicBoolean

internal class SuspendConsumableEvent(
    private val value: Any,
    private val onConsume: suspend () -> Unit
) : Loader {

    private val consumed = AtomicBoolean()

    override fun getValue(): Any = value

    override suspend fun load() {
        when (consumed.compareAndSet(false, true)) {
            true -> onConsume()
            false -> Unit
        }
    }
}
