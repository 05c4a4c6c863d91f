/*
 * Reads and writes ApiAvatar as a JSON object with the single key "versions", handing the nested
 * value to a Versions adapter fetched from Moshi. Unknown keys are skipped on input. An absent
 * "versions" key leaves the field null, so {} still yields ApiAvatar(versions = null).
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiAvatar.Versions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiAvatarJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAvatar>() {
    public override fun toJson(writer: JsonWriter, value_: ApiAvatar?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versions")
        // The "versions" name is always written, even when the field is null; the nested adapter
        // decides what to emit for that null.
        nullableVersionsAdapter.toJson(writer, value_.versions)
        writer.endObject()
    }

    private val options: Options = Options.of("versions")

    private val nullableVersionsAdapter: JsonAdapter<Versions?> =
            moshi.adapter(Versions::class.java, emptySet(), "versions")

    override fun fromJson(reader: JsonReader): ApiAvatar {
        var versions: Versions? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // There is no null check, unlike required fields elsewhere; whatever the nested
            // adapter returns, null included, is stored.
            0 -> versions = nullableVersionsAdapter.fromJson(reader)
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()

        // No property is required, so construction here cannot fail on a missing key.
        return ApiAvatar(
            versions = versions
        )
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiAvatar")
        append(')')
    }
}
