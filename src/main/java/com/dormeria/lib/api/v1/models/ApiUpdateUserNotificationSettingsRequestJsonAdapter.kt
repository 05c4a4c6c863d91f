/*
 * Converts ApiUpdateUserNotificationSettingsRequest to and from a JSON object whose "name" and
 * "channels" keys are both required. fromJson gathers each key's value into a local and builds the
 * request only after the object closes. toJson writes both keys in a fixed order. Both child
 * adapters are looked up once from the given Moshi and reused on every call.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiUpdateUserNotificationSettingsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiUpdateUserNotificationSettingsRequest>() {

    /**
     * selectName returns the index in this list (0 for "name", 1 for "channels") or -1 for any
     * other key, and the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val channelsAdapter: JsonAdapter<List<ApiNotificationChannel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiNotificationChannel::class.java),
        emptySet(),
        "channels",
    )

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value. For
     * {"name":"x"}, channels is still null after the loop, so construction throws a
     * missingProperty error.
     */
    override fun fromJson(reader: JsonReader): ApiUpdateUserNotificationSettingsRequest {
        var name: String? = null
        var channels: List<ApiNotificationChannel>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here; an absent key is only detected after
                    // endObject.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }

                1 -> {
                    channels = channelsAdapter.fromJson(reader) ?: throw unexpectedNull("channels", "channels", reader)
                }

                -1 -> {
                    // Unknown keys are consumed together with their value, so the reader is left
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ApiUpdateUserNotificationSettingsRequest(
            name = name ?: throw missingProperty("name", "name", reader),
            channels = channels ?: throw missingProperty("channels", "channels", reader),
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiUpdateUserNotificationSettingsRequest?) {
        request ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("name")
        stringAdapter.toJson(writer, request.name)
        writer.name("channels")
        channelsAdapter.toJson(writer, request.channels)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 62 is the exact result length: 21 for "GeneratedJsonAdapter(", 40 for
        // the class name and 1 for ')'.
        return StringBuilder(62)
            .append("GeneratedJsonAdapter(").append("ApiUpdateUserNotificationSettingsRequest").append(')')
            .toString()
    }
}
