package app.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * [stateIn] under the name the view models of the purchases screen use.
 */
internal fun <T> Flow<T>.scopedTo(coroutineScope: CoroutineScope): Flow<T> = stateIn(coroutineScope)
