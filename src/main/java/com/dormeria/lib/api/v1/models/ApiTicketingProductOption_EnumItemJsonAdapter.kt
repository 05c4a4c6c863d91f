/*
 * Converts ApiTicketingProductOption.EnumItem to and from a four-key JSON object whose values are
 * all strings, so one String adapter handles every field. fromJson collects slug, name,
 * description and value in any order, skips unknown keys and builds the item only after the object
 * ends. toJson writes the same four keys in a fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "MagicNumber",
    "NullableProperty",
    "ReturnCount",
)
class ApiTicketingProductOption_EnumItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTicketingProductOption.EnumItem>() {

    /**
     * Indices 0 to 3 here must match the when branches in fromJson; the JSON key value maps to the
     * Kotlin property value_.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug",
        "name",
        "description",
        "value",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * The capacity of 56 equals the length of the returned label.
     */
    override fun toString(): String = StringBuilder(56)
        .append("GeneratedJsonAdapter(").append("ApiTicketingProductOption.EnumItem").append(')')
        .toString()

    override fun toJson(writer: JsonWriter, value: ApiTicketingProductOption.EnumItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.writeEnumItem(value)
    }

    override fun fromJson(reader: JsonReader): ApiTicketingProductOption.EnumItem {
        reader.beginObject()
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        // Null means the key has not been seen yet; a repeated key keeps its last value.
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                // A JSON null under value throws unexpectedNull at once, while a missing value key
                // throws missingProperty only after endObject.
                3 -> value_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"slug":"s","name":"n","description":"d"}, the first three are set but value_ is
        // still null, so construction throws missingProperty for value.
        return ApiTicketingProductOption.EnumItem(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            value_ = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    // Writes all fields of the enum item as one JSON object.
    private fun JsonWriter.writeEnumItem(item: ApiTicketingProductOption.EnumItem) {
        beginObject()
        name("slug")
        stringAdapter.toJson(this, item.slug)
        name("name")
        stringAdapter.toJson(this, item.name)
        name("description")
        stringAdapter.toJson(this, item.description)
        name("value")
        stringAdapter.toJson(this, item.value_)
        endObject()
    }
}
