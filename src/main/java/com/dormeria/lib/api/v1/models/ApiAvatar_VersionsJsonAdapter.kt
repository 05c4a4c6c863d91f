/*
 * Maps ApiAvatar.Versions to a JSON object with four optional image keys: "small", "medium",
 * "large" and "mini". One ImageData adapter from Moshi handles each key in both directions.
 * Reading accepts keys in any order and skips unknown ones. It leaves absent keys null, so an
 * empty object gives a Versions with all four fields null.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiAvatar.Versions
import com.dormeria.lib.api.v1.models.ApiAvatar.Versions.ImageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiAvatar_VersionsJsonAdapter(moshi: Moshi) : JsonAdapter<Versions>() {
    public override fun toJson(writer: JsonWriter, value_: Versions?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        // Each of the four names is written even when its image is null, and the nested adapter
        // handles that null.
        nullableImageDataAdapter.toJson(writer, value_.small)
        writer.name("medium")
        nullableImageDataAdapter.toJson(writer, value_.medium)
        writer.name("large")
        nullableImageDataAdapter.toJson(writer, value_.large)
        writer.name("mini")
        nullableImageDataAdapter.toJson(writer, value_.mini)
        writer.endObject()
    }

    private val options: Options = Options.of(
        "small",
        "medium",
        "large",
        "mini")

    /**
     * The "small" argument is only a lookup label; this one adapter serves all four keys.
     */
    private val nullableImageDataAdapter: JsonAdapter<ImageData?> =
            moshi.adapter(ImageData::class.java, emptySet(), "small")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): Versions {
        var small: ImageData? = null
        var medium: ImageData? = null
        var large: ImageData? = null
        var mini: ImageData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order in options: 0 small, 1 medium, 2 large, 3 mini, and -1
            // for unknown names.
            when (reader.selectName(options)) {
            // Every field is nullable, so no unexpectedNull check is made; a JSON null simply
            // stores null.
            0 -> small = nullableImageDataAdapter.fromJson(reader)
            1 -> medium = nullableImageDataAdapter.fromJson(reader)
            2 -> large = nullableImageDataAdapter.fromJson(reader)
            3 -> mini = nullableImageDataAdapter.fromJson(reader)
            -1 -> {
              // Unrecognised pairs are discarded whole, so extra keys sent by the server do not
              // break parsing.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()

        // No missingProperty checks are needed because every property is optional.
        return Versions(
            small = small,
            medium = medium,
            large = large,
            mini = mini
        )
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiAvatar.Versions")
        append(')')
    }
}
