/*
 * Maps JSON strings to LocalDate and back through the format from
 * IsoDateFormats.getIsoDateFormat(), which is fetched on every call rather than kept in a field.
 * Null passes through as JSON null. A number, boolean, object or array throws
 * IllegalArgumentException.
 */
package com.dormeria.lib.api.v1

import java.time.LocalDate

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import app.network2.IsoDateFormats

internal class MoshiLocalDateAdapter : JsonAdapter<LocalDate>() {

    @FromJson override fun fromJson(reader: JsonReader): LocalDate? =
        when (val rawValue = reader.readJsonValue()) {
            is String -> IsoDateFormats.getIsoDateFormat().parse(rawValue, LocalDate::from)
            null -> null
            else ->
                throw IllegalArgumentException("Can't parse $rawValue (${rawValue::class.java}) to LocalDate")
        }

    @ToJson override fun toJson(writer: JsonWriter, date: LocalDate?) {
        writer.value(date?.let { IsoDateFormats.getIsoDateFormat().format(it) })
    }
}
