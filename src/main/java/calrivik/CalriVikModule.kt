/*
 * Creates the screen's coroutine scope, its event flow and its state store, which starts as
 * `Loading`, and holds a name string.
 */
package calrivik

import app.flow.toLoggedStateFlow
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class CalriVikModule(private val name: String) {

    fun createScope(): CoroutineScope {
        // `Main.immediate` runs work at once, without redispatching, when already on the main
        // thread.
        return CoroutineScope(CoroutineName("PublicTransportCalriVik") + Dispatchers.Main.immediate)
    }

    fun getName(): String {
        return name
    }

    fun createEvents(): EventChannel {
        // With no replay or buffer, an emit waits until every collector has taken the value, and
        // is dropped when there are none.
        return MutableSharedFlow()
    }

    fun createStore(
        coroutineScope: CoroutineScope,
    ): MutableStateFlow<ViewState> {
        return toLoggedStateFlow(
            scope = coroutineScope,
            tag = "PublicTransportCalriVik",
            value = ViewState.Loading
        )
    }
}
