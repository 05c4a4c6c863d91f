package app.state

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CancellationException
import r50.Dispatchers
import de.halfbit.knot3.EventsBuilder
import u50.Flow
import z50.asObservable
import z50.b

/**
 * The flow is registered through source, so flowSource is only invoked when flowToObservable runs.
 */
public fun <Change : Any> EventsBuilder<Change>.bindFlowSource(flowSource: () -> Flow<Change>) {
    source {
        flowToObservable(flowSource)
    }
}

private fun <Change : Any> flowToObservable(flowSource: () -> Flow<Change>): Observable<Change> {
    return flowSource.invoke().asObservable(Dispatchers.d())
}

public fun <Change : Any> EventsBuilder<Change>.bindSuspendSource(suspendSource: suspend () -> Change?) {
    source {
        suspendToObservable(suspendSource)
    }
}

private fun <Change : Any> suspendToObservable(suspendSource: suspend () -> Change?): Observable<Change> {
    return b(Dispatchers.d()) {
        // Cancellation of the suspend source emits null instead of an error.
        try {
            suspendSource()
        } catch (e: CancellationException) {
            null
        }
    }.toObservable()
}
