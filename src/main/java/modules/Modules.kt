package modules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Serializer modules the serializer caches look type arguments up in.
 */
object Modules {
    /** The module with no contextual or polymorphic registrations. */
    fun empty(): SerializersModule = EmptySerializersModule()
}
