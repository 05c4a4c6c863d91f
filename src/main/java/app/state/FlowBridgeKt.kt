package app.state

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CancellationException
import r50.Dispatchers
import t10.SourceBuilder
import u50.Flow
import z50.asObservable
import z50.b

/**
 * The flow is registered through b, so flowSource is only invoked when flowToObservable runs.
 */
public fun SourceBuilder.bindFlowSource(flowSource: () -> Flow<Any>) {
    b {
        flowToObservable(flowSource)
    }
}

private fun flowToObservable(flowSource: () -> Flow<Any>): Observable<Any> {
    return flowSource.invoke().asObservable(Dispatchers.d())
}

public fun SourceBuilder.bindSuspendSource(suspendSource: suspend () -> Any?) {
    b {
        suspendToObservable(suspendSource)
    }
}

private fun suspendToObservable(suspendSource: suspend () -> Any?): Observable<Any?> {
    return b(Dispatchers.d()) {
        // Cancellation of the suspend source emits null instead of an error.
        try {
            suspendSource()
        } catch (e: CancellationException) {
            null
        }
    }.t()
}
