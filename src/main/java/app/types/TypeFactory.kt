/*
 * Looks up type results for a class, with or without type arguments, in nullable or non-nullable
 * form. Each public call picks one of four providers built through Caches. Their factories ask
 * SingleFlight first. For a bare class they fall back to an ApiResultMapper only when the class is
 * an interface. The nullable variants build the same result and then wrap it with
 * Builtins.nullable.
 */
package app.types

import builtins.Builtins
import cache.Caches
import cache.ClassChecks
import modules.Modules
import reflection.ClassRef
import reflection.Classifier
import reflection.TypeRef

private val classTypeProvider = Caches.create { findOrCreateClassType(it) }
private val nullableClassTypeProvider = Caches.create { findOrCreateNullableClassType(it) }

private val typeListProvider =
    Caches.createParametrized(::createClassType)
private val nullableTypeListProvider =
    Caches.createParametrized(::createNullableClassType)

fun getTypeOrNull(clazz: ClassRef, isNullable: Boolean): TypeResult? {
    return if (isNullable) {
        nullableClassTypeProvider.get(clazz)
    } else {
        classTypeProvider.get(clazz)
    }
}

fun getType(clazz: ClassRef, typeList: List<TypeRef>, isNullable: Boolean): Any? {
    return if (isNullable) {
        nullableTypeListProvider.get(clazz, typeList)
    } else {
        typeListProvider.get(clazz, typeList)
    }
}

/**
 * Throws NullPointerException if argumentsFor returns null. When the lambda runs it reads
 * typeArguments[0], so an empty list fails there with an index error.
 */
private fun createClassType(clazz: ClassRef, typeArguments: List<TypeRef>): TypeResult? {
    val arguments = SingleFlight.argumentsFor(Modules.empty(), typeArguments, true)!!
    return SingleFlight.withArguments(clazz, arguments) {
        firstTypeArgument(typeArguments)
    }
}

private fun firstTypeArgument(typeArguments: List<TypeRef>): Classifier {
    return typeArguments[0].classifier()
}

private fun createNullableClassType(clazz: ClassRef, typeArguments: List<TypeRef>): TypeResult? {
    val arguments = SingleFlight.argumentsFor(Modules.empty(), typeArguments, true)!!
    val type = SingleFlight.withArguments(clazz, arguments) {
        firstNullableTypeArgument(typeArguments)
    }
    // A null type stays null and is not wrapped.
    return type?.let(Builtins::nullable)
}

private fun firstNullableTypeArgument(typeArguments: List<TypeRef>): Classifier {
    return typeArguments[0].classifier()
}

private fun findOrCreateClassType(clazz: ClassRef): TypeResult? {
    // For example, a class that SingleFlight does not know and that is not an interface yields
    // null.
    return SingleFlight.lookup(clazz) ?: if (ClassChecks.isInterface(clazz)) {
        ApiResultMapper(clazz)
    } else {
        null
    }
}

private fun findOrCreateNullableClassType(clazz: ClassRef): TypeResult? {
    val type =
        SingleFlight.lookup(clazz) ?: if (ClassChecks.isInterface(clazz)) {
            ApiResultMapper(clazz)
        } else {
            null
        }
    return type?.let(Builtins::nullable)
}
