/*
 * Wraps a value so that only the first reset call, from any thread, fires onConsume, because the
 * atomic flag makes later resets do nothing.
 */
package consumable.events

import app.contract.ResettableValue
import java.util.concurrent.atomic.AtomicBoolean

internal class ConsumableEvent(
    private val value: Any,
    private val onConsume: () -> Unit
) : ResettableValue {

    private val consumed = AtomicBoolean()

    override fun getValue(): Any = value

    override fun reset() {
        if (consumed.compareAndSet(false, true)) {
            onConsume()
        }
    }
}
