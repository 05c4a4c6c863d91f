/*
 * Collects flow values and passes each, prefixed with "State: ", to the debug logger when enabled,
 * otherwise to the info logger.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class StateLogCollector<T1>(
    private val logDebugEnabled: Boolean,
    private val debugLogger: String.() -> Unit,
    private val infoLogger: String.() -> Unit,
) : FlowCollector<T1> {

    /**
     * The flag is fixed at construction, so every value in one collection goes to the same logger.
     */
    override suspend fun emit(value: T1) {
        if (logDebugEnabled) {
            debugLogger("State: $value")
        } else {
            infoLogger("State: $value")
        }
    }
}
