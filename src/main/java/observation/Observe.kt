package observation

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import lifecycleflow.observeEvent
import lifecycleflow.observe as observeStream

// Observes a stream for as long as the lifecycle owner lives, calling the block with each value.

fun <T : Any> LifecycleOwner.observe(observable: Observable<T>, onValue: (T) -> Unit) =
    observeStream(observable, onValue)

/** Skips a value equal to the one before it. */
fun <T : Any> LifecycleOwner.observeDistinct(observable: Observable<T>, onValue: (T) -> Unit) =
    observeStream(observable.distinctUntilChanged(), onValue)

/** One-off events: each is delivered once. */
fun <T : Any> LifecycleOwner.observeOnce(observable: Observable<T>, onEvent: (T) -> Unit) =
    observeEvent(observable, onEvent)

/** A signal carries no value; the block runs on each emission. */
fun LifecycleOwner.observeSignal(observable: Observable<*>, onSignal: () -> Unit) =
    observeEvent(observable.map { Unit }) { onSignal() }
