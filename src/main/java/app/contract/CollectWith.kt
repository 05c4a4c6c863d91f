package app.contract

import kotlinx.coroutines.flow.Flow

/**
 * Collects all emissions of [flow], passing each to [action].
 */
internal suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) {
    flow.collect { action(it) }
}
