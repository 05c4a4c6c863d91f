/*
 * Converts between java.time.Instant and JSON strings in ISO offset date-time form for Moshi. A
 * string must carry an offset, and it is reduced to the instant it denotes. Writing renders the
 * instant at UTC. JSON null maps to null in both directions, and any other JSON type throws
 * IllegalArgumentException.
 */
package com.dormeria.lib.api.v1

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class MoshiInstantAdapter : JsonAdapter<Instant>() {

    private companion object {
        private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }

    @FromJson
    override fun fromJson(reader: JsonReader): Instant? =
        when (val rawValue = reader.readJsonValue()) {
            is String -> formatter.parse(rawValue, Instant::from)
            null -> null
            else -> throw IllegalArgumentException("Can't parse $rawValue (${rawValue::class.java}) to Instant")
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Instant?) {
        writer.value(
            value?.let { instant ->
                formatter.format(
                    ZonedDateTime.ofInstant(instant, ZoneId.of("UTC"))
                )
            }
        )
    }
}
