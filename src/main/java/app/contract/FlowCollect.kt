package app.contract

import kotlinx.coroutines.flow.Flow

/**
 * Collects all emissions, passing each to [action].
 */
internal suspend fun <T> Flow<T>.collectWith(action: suspend (T) -> Unit) {
    collect { action(it) }
}
