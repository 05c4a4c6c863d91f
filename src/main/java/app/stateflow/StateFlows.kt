package app.stateflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The flow's latest value, null until it emits; collected for as long as scope lives. */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): StateFlow<T?> =
    stateIn(scope, SharingStarted.Eagerly, null)
