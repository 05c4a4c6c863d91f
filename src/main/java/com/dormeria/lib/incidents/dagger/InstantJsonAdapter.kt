/*
 * Moshi adapter that maps Instant to and from ISO offset date-time strings, reading any offset and
 * always writing UTC.
 */
package com.dormeria.lib.incidents.dagger

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class InstantJsonAdapter : JsonAdapter<Instant>() {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @FromJson
    override fun fromJson(reader: JsonReader): Instant? {
        // readJsonValue consumes the whole value, and a JSON null yields a null Instant.
        val value = reader.readJsonValue() ?: return null
        require(value is String) { "Can't parse $value (${value.javaClass}) to Instant" }
        return formatter.parse(value, Instant::from)
    }

    @ToJson
    override fun toJson(
        writer: JsonWriter,
        value: Instant?,
    ) {
        // The formatter needs an offset, so the Instant is first placed in UTC; a null value
        // writes JSON null.
        writer.value(value?.atZone(ZoneId.of("UTC"))?.let { formatter.format(it) })
    }
}
