package lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

/**
 * Lifecycle-scoped collector for [Completable].
 *
 * Runs [onComplete] when [completable] completes.
 */
fun LifecycleOwner.collectCompletable(completable: Completable, onComplete: () -> Unit) {
    collectFlow(completable.toFlow()) { onComplete.invoke() }
}

/**
 * Lifecycle-scoped collector for [Observable].
 *
 * [onValue] runs for every emitted value.
 */
fun <T : Any> LifecycleOwner.collectObservable(observable: Observable<T>, onValue: (T) -> Unit) {
    collectFlow(observable.asFlow(), onValue)
}

/**
 * Lifecycle-scoped collector for [Single].
 *
 * [onValue] runs once when the [Single] succeeds.
 */
fun <T : Any> LifecycleOwner.collectSingle(single: Single<T>, onValue: (T) -> Unit) {
    collectFlow(single.toFlow(), onValue)
}

/**
 * Lifecycle-scoped collector for [Flow].
 *
 * Collects on the fragment's view lifecycle owner when the receiver is a [Fragment] with a view,
 * otherwise on the receiver itself, while that lifecycle is at least started.
 */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, onValue: (T) -> Unit) {
    val owner = resolveViewLifecycle(this)
    owner.lifecycleScope.launch {
        // flowWithLifecycle cancels collection below STARTED and restarts it on return, so the
        // upstream, including a Single or Completable, is subscribed again each time.
        flow.flowWithLifecycle(owner.lifecycle).collectLatest {
            onValue(it)
        }
    }
}

/**
 * Converts [Completable] into a Flow that emits [Unit] on completion; an error closes the flow with that error.
 */
private fun Completable.toFlow(): Flow<Unit> = callbackFlow {
    // The flow is not closed on success, so it stays open until the lifecycle cancels collection,
    // which disposes the subscription.
    val disposable = subscribe({ trySend(Unit) }, { close(cause = it) })
    awaitClose { disposable.dispose() }
}

/**
 * Converts [Single] into a Flow that emits the success value; an error closes the flow with that error.
 */
private fun <T : Any> Single<T>.toFlow(): Flow<T> = callbackFlow {
    // Stays open after the success value until collection is cancelled; only an error closes it
    // early.
    val disposable = subscribe({ trySend(it) }, { close(cause = it) })
    awaitClose { disposable.dispose() }
}

private fun resolveViewLifecycle(owner: LifecycleOwner): LifecycleOwner = when {
    // A fragment with a view stops collecting when its view is destroyed; one without a view uses
    // its own lifecycle.
    owner is Fragment && owner.view != null -> owner.viewLifecycleOwner
    else -> owner
}
