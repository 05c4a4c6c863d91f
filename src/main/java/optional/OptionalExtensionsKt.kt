package optional

import java.util.Optional

fun Optional<*>.unwrap() = this.orNull()

fun Optional<*>.orNull() = this.orElse(null)

/**
 * True only when empty, because an Optional never holds null.
 */
val Optional<*>.isEmptyOptional get() = this.orNull() == null

fun Any?.asOptional() = this.toOptional()

fun Any?.toOptional() = Optional.ofNullable(this)
