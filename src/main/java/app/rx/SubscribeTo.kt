package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Subscribes to [source] on the main thread and adds the subscription to [disposables]; [block]
 * runs for each element.
 */
internal fun <T : Any> subscribeTo(source: Observable<T>, disposables: CompositeDisposable, block: (T) -> Unit) =
    source.subscribeTo(disposables, block = block)
