/*
 * Bridges Optional values and nullable mapper results into RxJava Maybe. In every case an absent
 * or null result turns into an empty Maybe, so nothing is emitted for it.
 */
package extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import optional.orNull
import java.util.Optional

/**
 * Present optionals become Maybe.just(value), and empty ones become Maybe.empty().
 */
internal fun <T : Any> Observable<Optional<T>>.flatMapOptional(): Observable<T> {
    return this.flatMapMaybe { optional ->
        optionalToMaybe(optional)
    }
}

// Maps each value and drops null results
internal fun <T : Any, R : Any> Maybe<T>.flatMapSingle(mapper: (T) -> R?): Maybe<R> {
    // The mapper returns a plain value rather than a source; a null result makes the returned
    // Maybe complete empty.
    return this.flatMap { value ->
        val single = mapper(value)

        if (single != null) {
            Maybe.just(single)
        } else {
            Maybe.empty()
        }
    }
}

private fun <T : Any> optionalToMaybe(
    optional: Optional<T>
): Maybe<T> {
    // map wraps a present value, orNull turns an empty Optional into null, and the elvis operator
    // replaces that null with Maybe.empty().
    return optional
        .map { Maybe.just(it) }
        .orNull()
        ?: Maybe.empty()
}

internal fun <T : Any, R : Any> Observable<T>.flatMapMaybe2(mapper: (T) -> R?): Observable<R> {
    // Each item yields zero or one output; null results are skipped while the stream continues.
    return this.flatMapMaybe { value ->
        val single = mapper(value)

        if (single != null) {
            Maybe.just(single)
        } else {
            Maybe.empty()
        }
    }
}
