/*
 * Adapts a suspend function into a FlowCollector of TextRef and forwards each emitted value to
 * that function.
 */
package tipping

import app.text.TextRef
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class FunctionCollector(
    private val function: suspend (TextRef) -> Unit,
) : FlowCollector<TextRef>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    override suspend fun emit(value: TextRef) {
        function.invoke(value)
    }

    /**
     * Equal to any collector that is also a FunctionAdapter wrapping the same function object, so
     * hashCode uses that function too.
     */
    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
