package app.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

/**
 * Collects all emissions, passing each loader's value to [action] and then loading it.
 */
internal suspend fun Flow<Loader>.collectWith(action: suspend (Any) -> Unit) {
    // Each loader's value reaches [action] before that loader's load() runs.
    collect { loader ->
        action(loader.value)
        loader.load()
    }
}

/**
 * Similar to stateIn operator on Flow, but uses 'container' factory for creation State object.
 * Collects values of initial flow in separate coroutineScope.
 */
internal fun <T> Flow<T>.stateIn(coroutineScope: CoroutineScope): Flow<T> {
    val flow = this
    return StateContainer.create<T>().also {
        // Collection runs in [coroutineScope], not the caller's, and continues until that scope is
        // cancelled.
        coroutineScope.launch {
            it.emitAll(flow)
        }
    }.asFlow()
}
