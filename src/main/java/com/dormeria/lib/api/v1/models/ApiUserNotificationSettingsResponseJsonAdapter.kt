/*
 * Converts ApiUserNotificationSettingsResponse to and from a JSON object in which all four keys
 * must be present and non-null. fromJson reads keys in any order into nullable locals, skips
 * unknown keys, and then requires every value once the object closes. toJson writes id, type, name
 * and channels in that order. A single string adapter serves the three string fields, and the list
 * adapter handles channels.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiUserNotificationSettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiUserNotificationSettingsResponse>() {

    /**
     * selectName returns 0 to 3 by position in this list, or -1 for any other key, and this drives
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "channels")

    /**
     * Shared by id, type and name; the "id" argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Built with Types.newParameterizedType so Moshi resolves an adapter for
     * List<ApiNotificationChannel> rather than a raw List.
     */
    private val channelsAdapter: JsonAdapter<List<ApiNotificationChannel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiNotificationChannel::class.java),
        emptySet(),
        "channels",
    )

    /**
     * Each field has two failure points: JSON null throws unexpectedNull during the loop, and an
     * absent key throws missingProperty at construction. For {"id":"a","type":"b","name":"c"}, the
     * check on channels fails.
     */
    override fun fromJson(reader: JsonReader): ApiUserNotificationSettingsResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var channels: List<ApiNotificationChannel>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }

                3 -> {
                    channels = channelsAdapter.fromJson(reader) ?: throw unexpectedNull("channels", "channels", reader)
                }

                -1 -> {
                    reader.skipName()
                    // The unknown key and its value are both consumed, so the loop continues on
                    // the next key.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Fields are checked in declaration order, so the first missing one is the one reported.
        return ApiUserNotificationSettingsResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            channels = channels ?: throw missingProperty("channels", "channels", reader),
        )
    }

    override fun toJson(writer: JsonWriter, response: ApiUserNotificationSettingsResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("type")
        stringAdapter.toJson(writer, response.type)
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("channels")
        channelsAdapter.toJson(writer, response.channels)

        writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact length: 21 + 35 for the class name + 1 for ')'.
        return StringBuilder(57)
            .append("GeneratedJsonAdapter(").append("ApiUserNotificationSettingsResponse").append(')')
            .toString()
    }
}
