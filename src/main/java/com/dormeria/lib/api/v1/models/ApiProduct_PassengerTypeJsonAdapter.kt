/*
 * Reads and writes ApiProduct.PassengerType as a five-key JSON object through Moshi. fromJson
 * collects slug, localized_name, localized_info, option_type and bookable into nullable locals,
 * skipping unknown keys, then builds the value once the object is closed. toJson writes the same
 * five keys back in table order. Only localized_info may be null or absent, and every other key is
 * required.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiProduct_PassengerTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProduct.PassengerType>() {
    /**
     * selectName returns the position in this list, 0 for slug up to 4 for bookable, and the when
     * branches in fromJson rely on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "localized_name",
            "localized_info", "option_type", "bookable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "localizedInfo")

    private val optionTypeAdapter: JsonAdapter<ApiProduct.PassengerType.OptionType> = moshi.adapter(
            ApiProduct.PassengerType.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "bookable")

    /**
     * Null after the loop means the key was not seen. For repeated keys, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ApiProduct.PassengerType {
        var slug: String? = null
        var localizedName: String? = null
        var localizedInfo: String? = null
        var optionType: ApiProduct.PassengerType.OptionType? = null
        var bookable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                1 -> localizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedName",
                        "localized_name", reader)
                // localized_info is the only field that accepts a JSON null, and a missing key
                // leaves it null too.
                2 -> localizedInfo = nullableStringAdapter.fromJson(reader)
                3 -> optionType = optionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionType",
                        "option_type", reader)
                4 -> bookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookable",
                        "bookable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key, whatever shape the unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared fails here. For example, an object with slug,
        // localized_name and option_type but no bookable throws missingProperty for bookable after
        // the whole object has been consumed.
        return ApiProduct.PassengerType(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                localizedName = localizedName ?: throw Util.missingProperty("localizedName",
                        "localized_name", reader),
                localizedInfo = localizedInfo,
                optionType = optionType ?: throw Util.missingProperty("optionType",
                        "option_type", reader),
                bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    /**
     * All five keys are written each time. A null PassengerType is refused, so nullable values
     * need a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("localized_info")
        nullableStringAdapter.toJson(writer, value_.localizedInfo)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }

    /**
     * 46 = 21 for the prefix + 24 for ApiProduct.PassengerType + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ApiProduct.PassengerType").append(')') }
}
