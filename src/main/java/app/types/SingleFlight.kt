package app.types

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/** A serializer found for a class; TypeFactory caches it. */
typealias TypeResult = KSerializer<Any?>

/**
 * The lookups TypeFactory caches: the serializer of a class, and of a class with the serializers
 * of its type arguments.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SingleFlight {

    /** The class's own serializer, or null when it has none. */
    @Suppress("UNCHECKED_CAST")
    fun lookup(clazz: KClass<Any>): TypeResult? = clazz.serializerOrNull() as TypeResult?

    /**
     * The serializers of the type arguments. A missing one throws when [failOnMissing] is set;
     * otherwise the result is null.
     */
    @Suppress("UNCHECKED_CAST")
    fun argumentsFor(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<TypeResult>? =
        if (failOnMissing) {
            types.map { module.serializer(it) }
        } else {
            types.map { module.serializerOrNull(it) ?: return null }
        }

    /**
     * The serializer of [clazz] with the given type argument serializers, or null when it has none.
     * An array takes its element class from [elementClassifier].
     */
    @Suppress("UNCHECKED_CAST")
    fun withArguments(
        clazz: KClass<Any>,
        arguments: List<TypeResult>,
        elementClassifier: () -> KClassifier?,
    ): TypeResult? {
        if (clazz.java.isArray) {
            return ArraySerializer(elementClassifier() as KClass<Any>, arguments[0] as KSerializer<Any>) as TypeResult
        }
        return try {
            kotlinx.serialization.modules.EmptySerializersModule().serializer(clazz, arguments, false)
        } catch (e: SerializationException) {
            null
        }
    }
}

/** The serializer of an interface: polymorphic, by the class name written with the value. */
@Suppress("UNCHECKED_CAST")
fun ApiResultMapper(clazz: KClass<Any>): TypeResult = PolymorphicSerializer(clazz) as TypeResult

/** The classifier of a type argument. */
internal fun KType.classifier(): KClassifier? = classifier
