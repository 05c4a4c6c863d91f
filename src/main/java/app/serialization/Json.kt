/*
 * Turns values into JSON text through one shared Json instance that is lenient and allows NaN and
 * Infinity.
 */
package app.serialization

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

private val JSON = Json {
    ignoreUnknownKeys = true
    isLenient = true
    allowSpecialFloatingPointValues = true
}

fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = JSON.encodeToString(serializer, value)
