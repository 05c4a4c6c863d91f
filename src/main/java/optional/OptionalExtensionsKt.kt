/*
 * Bridges java.util.Optional and Kotlin nullables: unwrap and orNull read the value or null,
 * asOptional and toOptional wrap through ofNullable, and isEmptyOptional checks for no value.
 */
package optional

import java.util.Optional

fun <T : Any> Optional<T>.unwrap(): T? = this.orNull()

fun <T : Any> Optional<T>.orNull(): T? = this.orElse(null)

val Optional<*>.isEmptyOptional get() = this.orNull() == null

/**
 * Both the property getter and this function compile to isEmptyOptional(Optional) on the JVM, so
 * the function gets its own JVM name to avoid the clash.
 */
@JvmName("isEmptyOptionalOf")
fun isEmptyOptional(optional: Optional<*>): Boolean = optional.isEmptyOptional

fun <T : Any> T?.asOptional(): Optional<T> = this.toOptional()

fun <T : Any> T?.toOptional(): Optional<T> = Optional.ofNullable(this)

/**
 * Lets `val (value) = optional` read the value, or null when empty.
 */
operator fun <T : Any> Optional<T>.component1(): T? = this.orNull()
