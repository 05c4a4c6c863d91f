package lifecycleflow

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import lifecycle.collectFlow
import lifecycle.collectObservable
import lifecycle.collectSingle

// Observes a stream for as long as the lifecycle owner lives, calling the block with each value.
// observeEvent reads one-off events; their streams deliver each event once.

fun <T : Any> LifecycleOwner.observe(observable: Observable<T>, onValue: (T) -> Unit) =
    collectObservable(observable, onValue)

fun <T> LifecycleOwner.observe(flow: Flow<T>, onValue: (T) -> Unit) = collectFlow(flow, onValue)

fun <T : Any> LifecycleOwner.observeEvent(observable: Observable<T>, onEvent: (T) -> Unit) =
    collectObservable(observable, onEvent)

fun <T> LifecycleOwner.observeEvent(flow: Flow<T>, onEvent: (T) -> Unit) = collectFlow(flow, onEvent)

fun <T : Any> LifecycleOwner.observeEvent(single: Single<T>, onEvent: (T) -> Unit) = collectSingle(single, onEvent)
