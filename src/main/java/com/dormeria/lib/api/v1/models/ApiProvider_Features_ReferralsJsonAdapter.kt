/*
 * Reads and writes the referrals object, whose only key, description, holds a string. Unknown keys
 * are skipped, and a missing or null description throws, so every Referrals built here has a
 * non-null description. toJson rejects a null Referrals instead of writing JSON null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class ApiProvider_Features_ReferralsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider.Features.Referrals>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): ApiProvider.Features.Referrals {
        reader.beginObject()
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, while a description that never appears fails later
                // through missingProperty, after endObject.
                0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"description": "Invite a friend"} gives that description, and {} throws
        // missingProperty.
        return ApiProvider.Features.Referrals(
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, referrals: ApiProvider.Features.Referrals?) {
        if (referrals == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, referrals.description)
        writer.endObject()
    }

    /**
     * The capacity is only a starting buffer size and does not change the label.
     */
    override fun toString(): String = buildString(capacity = 52) {
        append("GeneratedJsonAdapter(")
        append("ApiProvider.Features.Referrals")
        append(')')
    }
}
