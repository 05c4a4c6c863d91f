package app.state

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import de.halfbit.knot3.EventsBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxMaybe

/**
 * The flow is registered through source, so flowSource is only invoked when flowToObservable runs.
 */
public fun <Change : Any> EventsBuilder<Change>.bindFlowSource(flowSource: () -> Flow<Change>) {
    source {
        flowToObservable(flowSource)
    }
}

private fun <Change : Any> flowToObservable(flowSource: () -> Flow<Change>): Observable<Change> {
    return flowSource.invoke().asObservable(Dispatchers.IO)
}

public fun <Change : Any> EventsBuilder<Change>.bindSuspendSource(suspendSource: suspend () -> Change?) {
    source {
        suspendToObservable(suspendSource)
    }
}

/** The suspend source as an observable of its one result (none when it yields null). */
public fun <Change : Any> suspendSource(suspendSource: suspend () -> Change?): Observable<Change> =
    suspendToObservable(suspendSource)

private fun <Change : Any> suspendToObservable(suspendSource: suspend () -> Change?): Observable<Change> {
    return rxMaybe(Dispatchers.IO) {
        // Cancellation of the suspend source emits null instead of an error.
        try {
            suspendSource()
        } catch (e: CancellationException) {
            null
        }
    }.toObservable()
}
