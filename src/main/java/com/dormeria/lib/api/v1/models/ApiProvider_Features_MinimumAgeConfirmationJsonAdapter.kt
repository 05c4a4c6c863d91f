/*
 * Reads and writes the minimum age confirmation object, whose only key, minimum_age, holds an
 * integer. fromJson skips any other keys and throws if minimum_age is missing or null. toJson
 * writes exactly that one key and refuses a null object.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiProvider_Features_MinimumAgeConfirmationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider.Features.MinimumAgeConfirmation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("minimum_age")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minimumAge")

    override fun fromJson(reader: JsonReader): ApiProvider.Features.MinimumAgeConfirmation {
        reader.beginObject()
        var minimumAge: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"minimum_age": 18, "note": "x"} yields minimumAge 18 and skips
                // "note", while {"minimum_age": null} throws here.
                0 -> minimumAge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumAge", "minimum_age", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent minimum_age is caught here, after endObject, whereas an explicit null failed
        // earlier inside the loop.
        return ApiProvider.Features.MinimumAgeConfirmation(
            minimumAge = minimumAge ?: throw Util.missingProperty("minimumAge", "minimum_age", reader)
        )
    }

    override fun toJson(writer: JsonWriter, minimumAgeConfirmation: ApiProvider.Features.MinimumAgeConfirmation?) {
        if (minimumAgeConfirmation == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum_age")
        intAdapter.toJson(writer, minimumAgeConfirmation.minimumAge)
        writer.endObject()
    }

    /**
     * The capacity is only the initial buffer size; the returned text is the same either way.
     */
    override fun toString(): String = buildString(capacity = 65) {
        append("GeneratedJsonAdapter(")
        append("ApiProvider.Features.MinimumAgeConfirmation")
        append(')')
    }
}
