/*
 * Reads and writes ApiAdditionalData as a JSON object with two nullable boolean keys. Reading
 * starts both values at null, matches each key by its index in the options table, fills it through
 * the one shared Boolean adapter and skips unknown keys. As a result, a missing key and an
 * explicit null both end as null. Writing emits both names in a fixed order and leaves null
 * handling to the Boolean adapter.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiAdditionalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAdditionalData>() {
    /**
     * The index order here must match the branches in fromJson: 0 is the push flag and 1 the
     * message center flag.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "marketing_automation_push_channel_enabled",
            "marketing_automation_message_center_channel_enabled"
        )

    /**
     * One adapter serves both fields because they share the boxed Boolean type. The last argument
     * only labels the property in Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        setOf(),
        "marketingAutomationPushChannelEnabled",
    )

    override fun toJson(writer: JsonWriter, value: ApiAdditionalData?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("marketing_automation_push_channel_enabled")
        booleanAdapter.toJson(writer, value.marketingAutomationPushChannelEnabled)
        writer.name("marketing_automation_message_center_channel_enabled")
        booleanAdapter.toJson(writer, value.marketingAutomationMessageCenterChannelEnabled)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiAdditionalData {
        var marketingAutomationPushChannelEnabled: Boolean? = null
        var marketingAutomationMessageCenterChannelEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> marketingAutomationPushChannelEnabled = booleanAdapter.fromJson(reader)
                1 -> marketingAutomationMessageCenterChannelEnabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed name first, then value, so the next hasNext()
                    // starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must come after the loop so the closing brace is consumed before the model is built.
        reader.endObject()
        return ApiAdditionalData(
            marketingAutomationPushChannelEnabled = marketingAutomationPushChannelEnabled,
            marketingAutomationMessageCenterChannelEnabled = marketingAutomationMessageCenterChannelEnabled
        )
    }

    /**
     * The capacity 39 equals the length of the text built:
     * GeneratedJsonAdapter(ApiAdditionalData).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ApiAdditionalData").append(')')
    }
}
