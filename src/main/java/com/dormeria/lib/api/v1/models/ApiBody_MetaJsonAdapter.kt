/*
 * Converts ApiBody.Meta to and from a JSON object with the keys page and last_page, using Moshi's
 * Int and Boolean adapters for the values. Reading accepts the keys in any order and skips unknown
 * keys, but it needs both keys with non-null values. Writing always emits both keys in a fixed
 * order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiBody_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBody.Meta>() {
    /**
     * selectName returns a name's index in this list, so 0 means page and 1 means last_page, which
     * is what the branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "last_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "lastPage")

    /**
     * The capacity 34 is the exact length of the result: 21 characters of prefix, 12 for
     * ApiBody.Meta and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(34)
            .append("GeneratedJsonAdapter(").append("ApiBody.Meta").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ApiBody.Meta {
        reader.beginObject()

        // A local that is still null means its key has not been seen yet; if a key appears twice,
        // the later value replaces the earlier one.
        var page_: Int? = null
        var lastPage_: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> page_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page",
                        "page", reader)
                1 -> lastPage_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastPage",
                        "last_page", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys can only be detected once the whole object has been read, so the checks run
        // here; an empty object fails on page first.
        @Suppress("UNCHECKED_CAST")
        return ApiBody.Meta(
                page = page_ ?: throw Util.missingProperty("page",
                        "page", reader),
                lastPage = lastPage_ ?: throw Util.missingProperty("lastPage",
                        "last_page", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBody.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("last_page")
        booleanAdapter.toJson(writer, value_.lastPage)
        writer.endObject()
    }
}
