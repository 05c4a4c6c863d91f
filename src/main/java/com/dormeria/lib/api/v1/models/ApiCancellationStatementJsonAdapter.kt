/*
 * Reads and writes ApiCancellationStatement as a JSON object with four required keys, through a
 * Moshi adapter built from shared per-type adapters. fromJson collects each key into a nullable
 * local and builds the object only after the object is closed. toJson writes the same four keys in
 * a fixed order. The JSON key "suitable_for_ride_series" maps to the property suitableForEldeZo,
 * so the names differ between the two sides.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCancellationStatementJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCancellationStatement>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 3 must follow this order; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "suitable_for_ride_series", "suitable_for_single_rides")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One boolean adapter serves both flags; a null result from it is turned into an error below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "suitableForEldeZo")

    override fun fromJson(reader: JsonReader): ApiCancellationStatement {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var suitableForEldeZo: Boolean? = null
        var suitableForSingleRides: Boolean? = null
        // Keys may come in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext())
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> suitableForEldeZo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suitableForEldeZo", "suitable_for_ride_series", reader)
                3 -> suitableForSingleRides = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suitableForSingleRides", "suitable_for_single_rides", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // Each field is required, so a key that never appeared raises missingProperty instead of
        // yielding a default.
        return ApiCancellationStatement(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            suitableForEldeZo = suitableForEldeZo ?: throw Util.missingProperty("suitableForEldeZo", "suitable_for_ride_series", reader),
            suitableForSingleRides = suitableForSingleRides ?: throw Util.missingProperty("suitableForSingleRides", "suitable_for_single_rides", reader)
        )
    }

    /**
     * A null statement cannot be written directly; callers that need nulls must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, statement: ApiCancellationStatement?) {
        if (statement == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, statement.id)
        writer.name("title")
        stringAdapter.toJson(writer, statement.title)
        writer.name("suitable_for_ride_series")
        booleanAdapter.toJson(writer, statement.suitableForEldeZo)
        writer.name("suitable_for_single_rides")
        booleanAdapter.toJson(writer, statement.suitableForSingleRides)
        writer.endObject()
    }

    /**
     * 46 is the exact length of "GeneratedJsonAdapter(ApiCancellationStatement)": 21 + 24 + 1
     * characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiCancellationStatement").append(')')
    }
}
