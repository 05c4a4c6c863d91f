package app.coroutines

import kotlinx.coroutines.flow.Flow

/** Collects the flow, handing each value to [action] in turn. */
suspend fun <T> Flow<T>.collectWith(action: suspend (T) -> Unit) = collect { action(it) }
