/*
 * Reads and writes ApiProvider.CustomUrl as an object with the keys name, url and sort_key. One
 * String adapter handles both text keys and an Int adapter handles sort_key. All three keys are
 * required and unknown keys are skipped on read. toJson writes the three keys in that order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiProvider_CustomUrlJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiProvider.CustomUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "sort_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Int::class.javaPrimitiveType asks Moshi for the primitive int adapter. The !! is needed
     * because javaPrimitiveType is nullable in Kotlin, even though Int always has one.
     */
    private val sortKeyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "sortKey")

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun fromJson(reader: JsonReader): ApiProvider.CustomUrl {
        var name: String? = null
        var url: String? = null
        var sortKey: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // The ?: guard turns a null result into an error naming both sortKey and sort_key.
                2 -> sortKey = sortKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortKey", "sort_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run name, url, then sortKey, so only the first missing key is reported.
        return ApiProvider.CustomUrl(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            sortKey = sortKey ?: throw Util.missingProperty("sortKey", "sort_key", reader)
        )
    }

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun toJson(writer: JsonWriter, url: ApiProvider.CustomUrl?) {
        if (url == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, url.name)
        writer.name("url")
        stringAdapter.toJson(writer, url.url)
        writer.name("sort_key")
        sortKeyAdapter.toJson(writer, url.sortKey)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for the prefix, 21 for "ApiProvider.CustomUrl" and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
            StringBuilder(43).append("GeneratedJsonAdapter(").append("ApiProvider.CustomUrl").append(')').toString()
}
