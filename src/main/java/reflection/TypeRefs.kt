package reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/** A class whose serializer is looked up (app.types' caches key on it). */
typealias ClassRef = KClass<Any>

/** A type argument of a parametrized class. */
typealias TypeRef = KType

/** What a type argument names: the element class of an array, for one. */
typealias Classifier = KClassifier?
