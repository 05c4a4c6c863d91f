package app.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * Shares these one-shot events among the collectors present, while there are any; events are not
 * replayed to later collectors.
 */
fun <T> Flow<T>.asSharedEvents(coroutineScope: CoroutineScope): SharedFlow<T> =
    shareIn(coroutineScope, SharingStarted.WhileSubscribed(), replay = 0)
