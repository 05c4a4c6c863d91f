/*
 * Converts ApiTipping to and from JSON by handing each ApiMoney value, and the suggestions list,
 * to adapters that Moshi supplies for those types. fromJson requires minimum and suggestions to be
 * present and non-null. It treats maximum as optional and skips unknown keys. toJson writes
 * minimum, maximum and suggestions in that order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class ApiTippingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTipping>() {


    private val options = JsonReader.Options.of("minimum", "maximum", "suggestions")

    private val minimumAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "minimum")

    /**
     * This uses the same ApiMoney type as minimumAdapter but is declared nullable, because maximum
     * may be absent or JSON null.
     */
    private val maximumAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(ApiMoney::class.java, emptySet(), "maximum")

    /**
     * The adapter is requested for the parameterized type List<ApiMoney>, so Moshi returns a list
     * adapter that reads each element as ApiMoney. An empty array yields an empty list, which
     * passes the null check.
     */
    private val suggestionsAdapter: JsonAdapter<List<ApiMoney>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiMoney::class.java), emptySet(), "suggestions")

    override fun fromJson(reader: JsonReader): ApiTipping {
        var minimum: ApiMoney? = null
        var maximum: ApiMoney? = null
        var suggestions: List<ApiMoney>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minimum = minimumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimum", "minimum", reader)

                1 -> maximum = maximumAdapter.fromJson(reader)

                // Only the list itself is checked for null here; elements are left to the list
                // adapter.
                2 -> suggestions = suggestionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestions", "suggestions", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so a missing minimum is reported before a
        // missing suggestions.
        @Suppress("UNCHECKED_CAST")
        return ApiTipping(
                minimum = minimum ?: throw Util.missingProperty("minimum", "minimum", reader),
                maximum = maximum,
                suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions", reader),
            )
    }

    override fun toJson(writer: JsonWriter, value: ApiTipping?) {
        writeTipping(writer, value)
    }

    fun writeTipping(writer: JsonWriter, tipping: ApiTipping?) {
        // Writing a null ApiTipping throws; wrap this adapter with nullSafe() for nullable values.
        if (tipping == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("minimum")
            minimumAdapter.toJson(writer, tipping.minimum)

            name("maximum")
            maximumAdapter.toJson(writer, tipping.maximum)

            name("suggestions")
            suggestionsAdapter.toJson(writer, tipping.suggestions)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTipping" + ")"
}
