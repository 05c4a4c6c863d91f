package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [toLoggedStateFlow] with the log tag named logTag.
 */
fun <T> T.toLoggedStateFlow(scope: CoroutineScope, logTag: String): MutableStateFlow<T> =
    toLoggedStateFlow(this, scope, logTag)
