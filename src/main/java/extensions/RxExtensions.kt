package extensions

import f30.j_2
import f30.o_2
import optional.orNull
import java.util.Optional

/**
 * Present optionals become j_2.h(value), and empty ones become j_2.e().
 */
internal fun <T : Any> o_2<Optional<T>>.flatMapOptional(): o_2<T> {
    return this.I { optional ->
        optionalToMaybe(optional)
    }
}

// Maps each value and drops null results
internal fun <T : Any, R : Any> j_2<T>.flatMapSingle(mapper: (T) -> R?): j_2<R> {
    return this.f { value ->
        val single = mapper(value)

        if (single != null) {
            j_2.h(single)
        } else {
            j_2.e()
        }
    }
}

private fun <T : Any> optionalToMaybe(
    optional: Optional<T>
): j_2<T> {
    return optional
        .map(j_2::h)
        .orNull()
        ?: j_2.e()
}

internal fun <T : Any, R : Any> o_2<T>.flatMapMaybe2(mapper: (T) -> R?): o_2<R> {
    return this.I { value ->
        val single = mapper(value)

        if (single != null) {
            j_2.h(single)
        } else {
            j_2.e()
        }
    }
}
