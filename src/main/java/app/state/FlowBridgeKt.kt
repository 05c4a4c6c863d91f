package app.state

import f30.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import t10.SourceBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxMaybe

/**
 * The flow is registered through b, so flowSource is only invoked when flowToObservable runs.
 */
public fun SourceBuilder.bindFlowSource(flowSource: () -> Flow<Any>) {
    b {
        flowToObservable(flowSource)
    }
}

private fun flowToObservable(flowSource: () -> Flow<Any>): Observable<Any> {
    return flowSource.invoke().asObservable(Dispatchers.IO)
}

public fun SourceBuilder.bindSuspendSource(suspendSource: suspend () -> Any?) {
    b {
        suspendToObservable(suspendSource)
    }
}

private fun suspendToObservable(suspendSource: suspend () -> Any?): Observable<Any?> {
    return rxMaybe(Dispatchers.IO) {
        // Cancellation of the suspend source emits null instead of an error.
        try {
            suspendSource()
        } catch (e: CancellationException) {
            null
        }
    }.t()
}
