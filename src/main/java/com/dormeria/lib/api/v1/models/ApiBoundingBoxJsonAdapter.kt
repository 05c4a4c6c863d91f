/*
 * Converts ApiBoundingBox to and from a JSON object with required min and max keys, passing each
 * corner through the ApiPoint adapter that Moshi supplies. Reading accepts either key order and
 * skips unknown names, then throws if a corner is absent or null. Writing emits min before max.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiBoundingBoxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBoundingBox>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * Both corners share the ApiPoint type, so one adapter handles both keys.
     */
    private val pointAdapter: JsonAdapter<ApiPoint> = moshi.adapter(ApiPoint::class.java,
            emptySet(), "min")

    /**
     * The capacity 36 is the exact length of the result: 21 prefix characters, 14 for
     * ApiBoundingBox and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("ApiBoundingBox").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ApiBoundingBox {
        reader.beginObject()

        var min_: ApiPoint? = null
        var max_: ApiPoint? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min_ = pointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
                        reader)
                1 -> max_ = pointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The points are stored exactly as read; nothing here compares min with max.
        @Suppress("UNCHECKED_CAST")
        return ApiBoundingBox(
                min = min_ ?: throw Util.missingProperty("min", "min", reader),
                max = max_ ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiBoundingBox?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        pointAdapter.toJson(writer, value_.min)
        writer.name("max")
        pointAdapter.toJson(writer, value_.max)
        writer.endObject()
    }
}
