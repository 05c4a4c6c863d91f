/*
 * Converts ApiAvatar.Versions.ImageData to and from a JSON object with the required keys "width",
 * "height" and "url". An Int adapter and a String adapter from Moshi do the value work. fromJson
 * collects the values in boxed nullable locals while it reads. After the object closes it rejects
 * any key that was missing, and it rejects an explicit null as soon as it meets one.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiAvatar.Versions.ImageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ApiAvatar_Versions_ImageDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageData>() {
    public override fun toJson(writer: JsonWriter, value_: ImageData?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    private val options: Options = Options.of(
        "width",
        "height",
        "url")

    /**
     * One Int adapter is shared by width and height; "width" is only the lookup label.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    public override fun fromJson(reader: JsonReader): ImageData {
        // The locals are boxed Int? so that "not seen yet" can be told apart from a real value
        // such as 0.
        var width: Int? = null
        var height: Int? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // An explicit null such as {"width":null} fails here with unexpectedNull before the
            // rest of the object is read.
            0 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
            1 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height",
                 reader)
            2 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
            -1 -> {
              // Unknown names and their values are skipped so that extra fields are tolerated.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()

        // Absence is checked field by field in this order; for example, {"width":10,"url":"u"}
        // fails with missingProperty for "height".
        return ImageData(
            width = width ?: throw missingProperty("width", "width", reader), height = height ?: throw
            missingProperty("height", "height", reader), url = url ?: throw missingProperty("url",
            "url", reader)
        )
    }

    /**
     * The text is "GeneratedJsonAdapter(ApiAvatar.Versions.ImageData)"; the capacity only presizes
     * the builder.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiAvatar.Versions.ImageData")
        append(')')
    }
}
