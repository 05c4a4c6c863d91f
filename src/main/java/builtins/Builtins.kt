package builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/**
 * Serializer wrappers the serializer caches use.
 */
object Builtins {
    /** The serializer that also writes and reads null. */
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<Any?>): KSerializer<Any?> = (serializer as KSerializer<Any>).nullable
}
