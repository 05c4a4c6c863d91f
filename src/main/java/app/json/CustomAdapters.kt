package app.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads an enum value the app doesn't know as the enum's UNSUPPORTED constant, so that a value the
 * backend adds later doesn't fail the whole response. Enums without that constant keep Moshi's own
 * adapter. JSON names follow the constants' @Json annotations.
 */
object CustomAdapters : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum || annotations.isNotEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val constants = rawType.enumConstants as Array<Enum<*>>
        val fallback = constants.firstOrNull { it.name == "UNSUPPORTED" } ?: return null
        val names = constants.associateWith { rawType.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name }
        val byName = names.entries.associate { (constant, name) -> name to constant }
        return object : JsonAdapter<Enum<*>>() {
            override fun fromJson(reader: JsonReader): Enum<*> = byName[reader.nextString()] ?: fallback

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                writer.value(names.getValue(value!!))
            }
        }.nullSafe()
    }
}
