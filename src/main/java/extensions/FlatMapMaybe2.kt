package extensions

import io.reactivex.rxjava3.core.Observable

/**
 * [flatMapMaybe2] called with its source as the first argument.
 */
internal fun <T : Any, R : Any> flatMapMaybe2(source: Observable<T>, mapper: (T) -> R?): Observable<R> =
    source.flatMapMaybe2(mapper)
