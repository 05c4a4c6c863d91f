package cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Caches that compute a value once per class (or class and type arguments) and keep it, null
 * included. A factory that throws caches nothing.
 */
object Caches {
    fun <T> create(factory: (KClass<Any>) -> T): ClassCache<T> = ClassCache(factory)

    fun <T> createParametrized(factory: (KClass<Any>, List<KType>) -> T): ParametrizedClassCache<T> =
        ParametrizedClassCache(factory)
}

class ClassCache<T>(private val factory: (KClass<Any>) -> T) {
    private val values = ConcurrentHashMap<KClass<Any>, Entry<T>>()

    fun get(clazz: KClass<Any>): T = values.getOrPut(clazz) { Entry(factory(clazz)) }.value
}

class ParametrizedClassCache<T>(private val factory: (KClass<Any>, List<KType>) -> T) {
    private val values = ConcurrentHashMap<Pair<KClass<Any>, List<KType>>, Entry<T>>()

    fun get(clazz: KClass<Any>, types: List<KType>): T =
        values.getOrPut(clazz to types) { Entry(factory(clazz, types)) }.value
}

/** Holds a cached value, so that null can be cached too. */
private class Entry<T>(val value: T)

/**
 * Class checks of the serializer caches.
 */
object ClassChecks {
    fun isInterface(clazz: KClass<Any>): Boolean = clazz.java.isInterface
}
