/*
 * Reads and writes ApiProviderNotificationSettingsResponse as a JSON object with the keys id,
 * type, name and channels. One String adapter serves all three text keys, and a List adapter
 * obtained from the Moshi instance handles channels. fromJson gathers values in one pass and
 * builds the response only after the object is closed. It fails if any of the four keys is missing
 * or null, and toJson writes all four back in the same order.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiNotificationChannel as NotificationChannel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProviderNotificationSettingsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiProviderNotificationSettingsResponse>() {
    /**
     * selectName returns indexes 0 to 3 for id, type, name and channels, matching the when
     * branches below, so this list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val channelsAdapter: JsonAdapter<List<NotificationChannel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NotificationChannel::class.java), emptySet(), "channels")

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun fromJson(reader: JsonReader): ApiProviderNotificationSettingsResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var channels: List<NotificationChannel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately. A repeated key simply overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> channels = channelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                -1 -> {
                    //Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name was not consumed by selectName, so both the name and its
                    // value are skipped to reach the next member.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both id and channels
        // reports only id.
        return ApiProviderNotificationSettingsResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
        )
    }

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun toJson(writer: JsonWriter, response: ApiProviderNotificationSettingsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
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

    /**
     * 61 is the exact length: 21 for the prefix, 39 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(61).append("GeneratedJsonAdapter(").append("ApiProviderNotifi" +
                "cationSettingsResponse").append(')').toString()
    }
}
