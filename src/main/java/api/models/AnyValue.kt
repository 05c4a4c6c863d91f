/*
 * Holds the loosely typed value of an option or purchase field and converts it to and from plain
 * JSON. The sealed class has one subclass per kind of value. AnyValueSerializer writes each one as
 * a bare element and, when reading, infers the subclass from the element's shape, because no type
 * discriminator is sent. Because the type is inferred, a value can come back as a different
 * subclass than the one that was written.
 */
package api.models

import app.time.Timestamp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The value of an option or purchase field. In JSON it is the bare value: a boolean, a number, a
 * string (a timestamp is an ISO-8601 string) or a point object.
 */
@Serializable(AnyValueSerializer::class)
sealed class AnyValue {
    data class BooleanValue(val value: Boolean) : AnyValue()
    data class IntValue(val value: Int) : AnyValue()
    data class DoubleValue(val value: Double) : AnyValue()
    data class StringValue(val value: String) : AnyValue()
    data class InstantValue(val value: Timestamp) : AnyValue()
    data class ApiPointValue(val value: ApiPoint) : AnyValue()
}

/**
 * JSON only. A string that parses as an ISO-8601 instant reads as an InstantValue, a whole number
 * as an IntValue.
 */
object AnyValueSerializer : KSerializer<AnyValue> {
    /**
     * Describes the value as an arbitrary JSON element. This serializer therefore only works with
     * JSON formats.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AnyValue) {
        // The cast throws ClassCastException for any encoder that is not JSON.
        val json = encoder as JsonEncoder
        json.encodeJsonElement(
            when (value) {
                is AnyValue.BooleanValue -> JsonPrimitive(value.value)
                is AnyValue.IntValue -> JsonPrimitive(value.value)
                is AnyValue.DoubleValue -> JsonPrimitive(value.value)
                is AnyValue.StringValue -> JsonPrimitive(value.value)
                is AnyValue.InstantValue -> JsonPrimitive(value.value.toString())
                is AnyValue.ApiPointValue -> json.json.encodeToJsonElement(ApiPoint.serializer(), value.value)
            }
        )
    }

    /**
     * The order of the checks decides the subclass: object first, then string, then boolean, then
     * Int, and Double last.
     */
    override fun deserialize(decoder: Decoder): AnyValue {
        val json = decoder as JsonDecoder
        val element = json.decodeJsonElement()
        if (element is JsonObject) {
            return AnyValue.ApiPointValue(json.json.decodeFromJsonElement(ApiPoint.serializer(), element))
        }
        // An array is neither an object nor a primitive, and jsonPrimitive throws for it.
        val primitive = element.jsonPrimitive
        if (primitive.isString) {
            // A string that parses as a timestamp becomes an InstantValue. A StringValue whose
            // text happens to be an ISO-8601 instant therefore reads back as an InstantValue.
            // Parse failures fall back to StringValue.
            val instant = runCatching { Timestamp.parse(primitive.content) }.getOrNull()
            return if (instant != null) AnyValue.InstantValue(instant) else AnyValue.StringValue(primitive.content)
        }
        primitive.booleanOrNull?.let { return AnyValue.BooleanValue(it) }
        // A whole number such as 3 becomes an IntValue. A value such as 3.5, or a whole number
        // outside the Int range, falls through to DoubleValue.
        primitive.intOrNull?.let { return AnyValue.IntValue(it) }
        // Any primitive that is neither a boolean nor an Int lands here. The double accessor
        // throws for content that is not numeric, such as JSON null.
        return AnyValue.DoubleValue(primitive.double)
    }
}
