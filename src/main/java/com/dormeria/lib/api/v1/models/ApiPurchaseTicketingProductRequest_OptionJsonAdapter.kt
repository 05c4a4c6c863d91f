/*
 * Converts one Option, a slug plus a free-form value, to and from a JSON object with Moshi.
 * fromJson collects both keys in any order, skips unknown ones and requires both before building
 * the Option, and toJson writes slug then value.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPurchaseTicketingProductRequest_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseTicketingProductRequest.Option>() {
    private val options = JsonReader.Options.of("slug", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slug")
    /**
     * The Any adapter accepts any JSON shape and yields maps, lists, strings, booleans or Doubles,
     * so a value of 2 reads back as 2.0.
     */
    private val valueAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest.Option {
        var slug: String? = null
        var value_: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                // Both keys are required and non-null: an explicit null fails here at once, while
                // a missing key fails after endObject.
                1 -> value_ =
                    valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPurchaseTicketingProductRequest.Option(slug ?: throw Util.missingProperty("slug", "slug", reader),
            value_ ?: throw Util.missingProperty("value__", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest.Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 63 = 21 prefix characters + 41 for ApiPurchaseTicketingProductRequest.Option + 1.
     */
    override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(").append("ApiPurchaseTicketingProductRequest.Option").append(')') }
}
