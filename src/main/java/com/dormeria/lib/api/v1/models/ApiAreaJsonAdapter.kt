/*
 * Converts between ApiArea and a JSON object with a string under "type" and a four-level nested
 * list of doubles under "coordinates". Moshi supplies one adapter per member once, at
 * construction. fromJson matches keys through a prebuilt options table and collects values into
 * locals. It builds the object only after the closing brace, so a member that is missing or null
 * ends parsing with an exception.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiAreaJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArea>() {

    /**
     * Key order sets the indices selectName returns ("type" is 0, "coordinates" is 1), so
     * reordering here must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "coordinates",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * Nested parameterized types let Moshi resolve List<List<List<List<Double>>>>, and the boxed
     * Double type is used because list elements are objects.
     */
    private val coordinatesAdapter: JsonAdapter<List<List<List<List<Double>>>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(
                        List::class.java,
                        Double::class.javaObjectType,
                    ),
                ),
            ),
        ),
        emptySet(),
        "coordinates",
    )

    override fun fromJson(reader: JsonReader): ApiArea {
        reader.beginObject()

        var type: String? = null
        var coordinates: List<List<List<List<Double>>>>? = null
        // Keys may come in any order, and a repeated key overwrites the earlier value. A key not
        // in options (index -1) has both its name and value skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> coordinates =
                    coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
            }
        }
        // The object is closed before the required checks, so a missing member fails only after
        // the whole object is read, while a JSON null fails at once inside the loop.
        reader.endObject()

        return ApiArea(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiArea?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates as List<List<List<List<Double>>>>)

        writer.endObject()
    }

    /**
     * Capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "ApiArea" and 1 for ')'.
     */
    @Suppress("NullableToStringCall")
    override fun toString(): String = StringBuilder(29)
        .append("GeneratedJsonAdapter(")
        .append("ApiArea")
        .append(')')
        .toString()
}
