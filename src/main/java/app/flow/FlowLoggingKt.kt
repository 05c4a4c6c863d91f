@file:JvmName("FlowLoggingKt")

package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger

fun <T> toLoggedStateFlow(value: T, scope: CoroutineScope, tag: Any): MutableStateFlow<T> {
    // StateFlow conflates values, so rapid updates may be logged only as the latest. It never
    // completes, so logging runs until scope is cancelled.
    return MutableStateFlow(value).apply { logFlowState(scope, tag) }
}

/** Logs every emitted state in [scope]: with [logDebug] if [logDebugEnabled], else with [logInfo]. */
fun <T1> Flow<T1>.logFlowState(
    scope: CoroutineScope,
    tag: Any,
    logDebugEnabled: Boolean = false,
    logDebug: String.() -> Unit = { logDebugMessage(tag, this) },
    logInfo: String.() -> Unit = { logInfoMessage(tag, this) },
) {
    scope.launch {
        collect(
            StateLogCollector(logDebugEnabled, logDebug, logInfo)
        )
    }
}

private fun logDebugMessage(tag: Any, message: String) {
    // The level is checked so disabled levels skip the Logger call.
    if (Logger.isEnabled(logging.LogLevel.DEBUG)) {
        Logger.debug(tag, message)
    }
}

private fun logInfoMessage(tag: Any, message: String) {
    if (Logger.isEnabled(logging.LogLevel.INFO)) {
        Logger.info(tag, message)
    }
}

/** The receiver as the first value of a logged state flow, as toLoggedStateFlow(value, scope, tag). */
@JvmName("toLoggedStateFlowOf")
fun <T> T.toLoggedStateFlow(scope: CoroutineScope, tag: Any): MutableStateFlow<T> = toLoggedStateFlow(this, scope, tag)
