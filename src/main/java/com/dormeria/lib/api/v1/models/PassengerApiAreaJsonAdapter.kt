/*
 * Converts between JSON objects and PassengerApiArea with Moshi, mapping snake_case keys to Kotlin
 * properties. fromJson matches each key against the options table by index, reads the value with
 * the adapter for its type into a nullable local, and skips keys it does not know. Only after the
 * whole object is read does it build the result, throwing if a required key never appeared. toJson
 * writes every property under its JSON key in the same order as the options table. The per-type
 * adapters are looked up once at construction and reused for every call.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PassengerApiAreaJsonAdapter(moshi: Moshi) : JsonAdapter<PassengerApiArea>() {
    /**
     * selectName returns the position of a key in this list, so each index here must match its
     * branch in fromJson; for example "area_type" is 4, and inserting a name earlier would shift
     * every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "name",
        "slug",
        "area_type",
        "color",
        "opacity",
        "stroke_weight",
        "fill_color",
        "fill_opacity",
        "invert",
        "z_index",
        "legend_index",
        "legend_title",
        "legend_description",
        "area",
    )

    /**
     * One adapter shared by all non-null string properties: type, name, slug, area_type, color and
     * fill_color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Used for id, legend_title and legend_description, where a JSON null is accepted and stored
     * as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The float adapter serves opacity and fill_opacity, and the int adapter serves stroke_weight,
     * z_index and legend_index.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "opacity")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "strokeWeight")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "invert")
    private val apiAreaAdapter: JsonAdapter<ApiArea> = moshi.adapter(ApiArea::class.java, emptySet(), "area")

    /**
     * Every local starts as null so that after the loop a still-null required value means its key
     * was absent; if a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PassengerApiArea {
        var type: String? = null
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        var areaType: String? = null
        var color: String? = null
        var opacity: Float? = null
        var strokeWeight: Int? = null
        var fillColor: String? = null
        var fillOpacity: Float? = null
        var invert: Boolean? = null
        var zIndex: Int? = null
        var legendIndex: Int? = null
        var legendTitle: String? = null
        var legendDescription: String? = null
        var area: ApiArea? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options; both the name and its value
                    // must be consumed, or the reader would stop at the unread value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A required key that is present but holds JSON null fails here with
                    // unexpectedNull, which is a different error from the key being absent.
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }

                1 -> id = nullableStringAdapter.fromJson(reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)

                3 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)

                4 -> areaType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("areaType", "area_type", reader)

                5 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color", reader)

                6 -> opacity = floatAdapter.fromJson(reader) ?: throw unexpectedNull("opacity", "opacity", reader)

                7 -> strokeWeight = intAdapter.fromJson(reader) ?: throw unexpectedNull("strokeWeight", "stroke_weight", reader)

                8 -> fillColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fillColor", "fill_color", reader)

                9 -> fillOpacity = floatAdapter.fromJson(reader) ?: throw unexpectedNull("fillOpacity", "fill_opacity", reader)

                10 -> invert = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("invert", "invert", reader)

                11 -> zIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("zIndex", "z_index", reader)

                12 -> legendIndex = intAdapter.fromJson(reader) ?: throw unexpectedNull("legendIndex", "legend_index", reader)

                13 -> legendTitle = nullableStringAdapter.fromJson(reader)

                14 -> legendDescription = nullableStringAdapter.fromJson(reader)

                15 -> area = apiAreaAdapter.fromJson(reader) ?: throw unexpectedNull("area", "area", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so for {"type":"x"} type passes, id becomes null, and
        // name throws missingProperty before any later field is checked; the optional id,
        // legendTitle and legendDescription simply stay null.
        return PassengerApiArea(
            type = type ?: throw missingProperty("type", "type", reader),
            id = id,
            name = name ?: throw missingProperty("name", "name", reader),
            slug = slug ?: throw missingProperty("slug", "slug", reader),
            areaType = areaType ?: throw missingProperty("areaType", "area_type", reader),
            color = color ?: throw missingProperty("color", "color", reader),
            opacity = opacity ?: throw missingProperty("opacity", "opacity", reader),
            strokeWeight = strokeWeight ?: throw missingProperty("strokeWeight", "stroke_weight", reader),
            fillColor = fillColor ?: throw missingProperty("fillColor", "fill_color", reader),
            fillOpacity = fillOpacity ?: throw missingProperty("fillOpacity", "fill_opacity", reader),
            invert = invert ?: throw missingProperty("invert", "invert", reader),
            zIndex = zIndex ?: throw missingProperty("zIndex", "z_index", reader),
            legendIndex = legendIndex ?: throw missingProperty("legendIndex", "legend_index", reader),
            legendTitle = legendTitle,
            legendDescription = legendDescription,
            area = area ?: throw missingProperty("area", "area", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PassengerApiArea?) {
        // This adapter refuses null values; callers that need to write null must wrap it with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("area_type")
        stringAdapter.toJson(writer, value.areaType)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("opacity")
        floatAdapter.toJson(writer, value.opacity)
        writer.name("stroke_weight")
        intAdapter.toJson(writer, value.strokeWeight)
        writer.name("fill_color")
        stringAdapter.toJson(writer, value.fillColor)
        writer.name("fill_opacity")
        floatAdapter.toJson(writer, value.fillOpacity)
        writer.name("invert")
        booleanAdapter.toJson(writer, value.invert)
        writer.name("z_index")
        intAdapter.toJson(writer, value.zIndex)
        writer.name("legend_index")
        intAdapter.toJson(writer, value.legendIndex)
        writer.name("legend_title")
        nullableStringAdapter.toJson(writer, value.legendTitle)
        writer.name("legend_description")
        nullableStringAdapter.toJson(writer, value.legendDescription)
        writer.name("area")
        apiAreaAdapter.toJson(writer, value.area)
        writer.endObject()
    }

    override fun toString(): String {
        // Appears in Moshi's error messages and debugging output to identify which adapter was in
        // use.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("PassengerApiArea")
            append(')')
        }
    }
}
