/*
 * Reads a JSON string into an android.net.Uri with Uri.parse and writes a Uri back as its
 * toString() text. JSON null maps to a null Uri in both directions. Any other JSON value fails
 * with IllegalStateException from error().
 */
package com.dormeria.lib.api.v1.dagger

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class JsonUriAdapter : JsonAdapter<Uri?>() {
    @FromJson
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Uri? =
        when (val rawValue = reader.readJsonValue()) {
            null -> null
            is String -> Uri.parse(rawValue)
            else -> error("expected raw value type is String, actual type: ${rawValue::class.java}")
        }

    @ToJson override fun toJson(writer: JsonWriter, value: Uri?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }
}
