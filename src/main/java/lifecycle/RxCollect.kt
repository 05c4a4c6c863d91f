package lifecycle

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * collectSingle with the source as receiver and the owner as argument.
 */
fun <T : Any> Single<T>.collectSingle(owner: LifecycleOwner, onValue: (T) -> Unit) =
    owner.collectSingle(this, onValue)

/**
 * collectObservable with the source as receiver and the owner as argument.
 */
fun <T : Any> Observable<T>.collectObservable(owner: LifecycleOwner, onValue: (T) -> Unit) =
    owner.collectObservable(this, onValue)
